// Stand-in for the app's backend server, written for tests and the start command: the server's state.
// All data is kept as plain Gson JsonObject/JsonArray values in the app's wire shapes (the keys of the
// app's model annotations) plus a few stub-internal keys (worker.password, request.workerId, ...).
// Tests may read and change it freely; hold its lock (synchronized (state) {...}) while the server runs.
// The instance stays the same for the server's life: reset() reloads the seed into it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class State {
    /** Workers: WorkerDetailsModel keys + "password" (null = first password not set); "active":false = blocked. */
    public JsonArray workers;
    /** Requests: FenranoRequestModel keys + "workerId" (assigned worker), "canceledBy", "cancellationReason", ... */
    public JsonArray requests;
    /** Reviews: ReviewModel keys + "workerId", "requestId", "createdAt". */
    public JsonArray reviews;
    /** NotificationModel keys + "workerId" (absent = for every worker). type: messages|motivations|punishments. */
    public JsonArray notifications;
    /** Message details {_id,title,description} (notification.referenceId → workerMessages/{id}). */
    public JsonArray messages;
    /** Advertisement {_id,title,description,imageUrl,externalUrl,active}. */
    public JsonArray ads;
    /** Payment log: top-ups (with OTP refs), recharges from income, withdrawals, commissions and earnings. */
    public JsonArray payments;
    /** ConfigModel as served by GET /misc/configs/worker. */
    public JsonObject config;
    /** Per-worker static statistics (tickets, rateFactors, weeklyStats, ...); counts are computed. */
    public JsonObject statistics;
    /** Per-worker MotivationsResponseModel. */
    public JsonObject motivations;
    /** generatedPassword, stcOtp, otpExpirySeconds, commissionRate, vatRate, offerDiscountRate, minPasswordLength. */
    public JsonObject settings;
    /** Outgoing SMS (set-first-password, reset-password): {to, text, password, createdAt}. */
    public JsonArray sms = new JsonArray();
    /** Every HTTP call received: {method, path, query, token, lang, body, status}. */
    public JsonArray calls = new JsonArray();
    /** Bearer token → worker _id. */
    public final Map<String, String> tokens = new HashMap<>();

    private final AtomicInteger seq = new AtomicInteger(1000);

    // ---------------------------------------------------------------- loading

    public static State fromSeed() { return new State(readSeed()); }
    /** seed.json from the class path, next to StubServer.class. */
    public static JsonObject readSeed() {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("stubserver/seed.json not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public State(JsonObject seed) { load(seed); }
    /** Replaces all data with the given seed; forgets tokens, SMS and the call log. */
    public void load(JsonObject seed) {
        seed = seed.deepCopy();
        tokens.clear();
        sms = new JsonArray();
        calls = new JsonArray();
        workers = arr(seed, "workers");
        requests = arr(seed, "requests");
        reviews = arr(seed, "reviews");
        notifications = arr(seed, "notifications");
        messages = arr(seed, "messages");
        ads = arr(seed, "ads");
        payments = arr(seed, "payments");
        config = objOr(seed, "config");
        statistics = objOr(seed, "statistics");
        motivations = objOr(seed, "motivations");
        settings = objOr(seed, "settings");
    }

    // ---------------------------------------------------------------- JSON helpers

    public static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    public static String now() { return ISO.format(Instant.now()); }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double dbl(JsonObject o, String k, double def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try { return e.getAsDouble(); } catch (NumberFormatException x) { return def; }
    }

    public static boolean bool(JsonObject o, String k, boolean def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    public static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonObject objOr(JsonObject o, String k) { JsonObject r = obj(o, k); return r == null ? new JsonObject() : r; }
    /** The array under k, created (and stored) when absent. */
    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        o.add(k, a);
        return a;
    }

    /** Builds an object from key/value pairs; null values are left out (like the app's Moshi). */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    public static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, round((Number) v));
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    private static Number round(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            double r = Math.round(d * 100) / 100.0;
            return r == Math.rint(r) && Math.abs(r) < 1e15 ? (Number) (long) r : r;
        }
        return n;
    }

    /** 80.0 → "80", 12.345 → "12.35" */
    public static String fmt(double d) { return String.valueOf(round(d)); }

    public static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    public static boolean contains(JsonArray a, String s) {
        if (a == null) return false;
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(s)) return true;
        return false;
    }

    static JsonObject byId(JsonArray a, String id) {
        if (id == null) return null;
        for (JsonObject o : list(a)) if (id.equals(str(o, "_id"))) return o;
        return null;
    }

    public String newId(String prefix) { return prefix + seq.incrementAndGet(); }
    public double setting(String k, double def) { return dbl(settings, k, def); }
    public String setting(String k, String def) { String s = str(settings, k); return s == null ? def : s; }

    // ---------------------------------------------------------------- lookups

    public JsonObject worker(String id) { return byId(workers, id); }
    public JsonObject request(String id) { return byId(requests, id); }

    public JsonObject workerByUsername(String username) {
        if (username == null) return null;
        String u = username.replaceAll("[^0-9]", "");
        for (JsonObject w : list(workers)) if (u.equals(str(w, "username"))) return w;
        return null;
    }

    /** Issues a token for a worker without going through the login endpoint (for tests). */
    public String tokenFor(String workerId) {
        String t = "tok-" + UUID.randomUUID();
        tokens.put(t, workerId);
        return t;
    }

    public List<JsonObject> requestsOf(String workerId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject q : list(requests)) if (workerId.equals(str(q, "workerId"))) r.add(q);
        return r;
    }

    public List<JsonObject> reviewsOf(String workerId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : list(reviews)) if (workerId.equals(str(v, "workerId"))) r.add(v);
        r.sort((a, b) -> String.valueOf(str(b, "createdAt")).compareTo(String.valueOf(str(a, "createdAt"))));
        return r;
    }

    int count(String workerId, String status, Boolean privateOnly) {
        int n = 0;
        for (JsonObject q : requestsOf(workerId)) {
            if (status != null && !status.equals(str(q, "status"))) continue;
            if (privateOnly != null && privateOnly != (obj(q, "privateRequest") != null)) continue;
            n++;
        }
        return n;
    }

    boolean hasActive(String workerId) { return count(workerId, "active", null) > 0; }

    // ---------------------------------------------------------------- views (what the endpoints send)

    /** WorkerDetailsModel of a worker, with counts and rating computed from the state. */
    public JsonObject workerView(JsonObject w, String meId) {
        JsonObject v = w.deepCopy();
        v.remove("password");
        String id = str(w, "_id");
        v.addProperty("isMe", id.equals(meId));
        List<JsonObject> rv = reviewsOf(id);
        double sum = 0;
        JsonArray reviewList = new JsonArray();
        for (JsonObject r : rv) {
            sum += dbl(r, "rating", 0);
            if (reviewList.size() < 3) reviewList.add(reviewView(r));
        }
        put(v, "numberOfReviews", rv.size());
        put(v, "rateSum", sum);
        if (!rv.isEmpty()) put(v, "averageRating", sum / rv.size());
        put(v, "totalRate", dbl(v, "averageRating", 0));
        v.add("reviews", reviewList);
        put(v, "requestsCount", requestsOf(id).size());
        put(v, "doneRequestsCount", count(id, "done", null) + count(id, "reviewed", null));
        put(v, "cancelledRequestsCount", count(id, "canceled", null));
        put(v, "privateRequestsCount", count(id, null, true));
        put(v, "donePrivateRequestsCount", count(id, "done", true) + count(id, "reviewed", true));
        put(v, "cancelledPrivateRequestsCount", count(id, "canceled", true));
        if (!v.has("allowedNumberOfRequestsWorkerCanPostpone")) v.add("allowedNumberOfRequestsWorkerCanPostpone", json("number", 1));
        return v;
    }

    public static JsonObject reviewView(JsonObject r) {
        return json("_id", str(r, "_id"), "comment", str(r, "comment"), "rating", dbl(r, "rating", 0),
                "reviewerUsername", str(r, "reviewerUsername"), "reviewer", str(r, "reviewer"));
    }

    /** LoginResponse.plainUser */
    public JsonObject plainUser(JsonObject w) {
        return json("_id", str(w, "_id"), "username", str(w, "username"), "name", str(w, "name"),
                "busy", !"available".equals(str(w, "status")), "fields", objOrArr(w, "fields"), "status", str(w, "status"));
    }

    static JsonElement objOrArr(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? new JsonArray() : e.deepCopy(); }
    /** RequestsResponseModel for a list of requests. */
    public JsonObject requestsResponse(JsonObject w, List<JsonObject> rs) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rs) a.add(r.deepCopy());
        return json("requests", a, "workerInfoUpdates", json("status", str(w, "status"), "fields", objOrArr(w, "fields"),
                "credits", dbl(w, "credits", 0), "averageRating", dbl(workerView(w, null), "averageRating", 0)));
    }

    // ---------------------------------------------------------------- config helpers

    public JsonObject enums() { return objOr(config, "enums"); }

    public boolean hasCode(String listKey, String code) {
        for (JsonObject m : list(arr(enums(), listKey))) if (code != null && code.equals(str(m, "code"))) return true;
        return false;
    }

    /** A work item of the catalog: first the request's service, then any service. */
    public JsonObject workItem(String field, String code) {
        JsonObject all = objOr(enums(), "workListForEveryService");
        if (field != null && all.has(field) && all.get(field).isJsonArray())
            for (JsonObject i : list(all.getAsJsonArray(field))) if (code.equals(str(i, "code"))) return i;
        for (Map.Entry<String, JsonElement> e : all.entrySet())
            if (e.getValue().isJsonArray())
                for (JsonObject i : list(e.getValue().getAsJsonArray())) if (code.equals(str(i, "code"))) return i;
        return null;
    }

    // ---------------------------------------------------------------- adding data (tests)

    /** Adds a request, filling the keys the app requires. Returns the stored object. */
    public JsonObject addRequest(JsonObject r) {
        int pretty = 100;
        for (JsonObject q : list(requests)) pretty = Math.max(pretty, (int) dbl(q, "requestPrettyId", 0));
        if (!r.has("requestPrettyId")) r.addProperty("requestPrettyId", pretty + 1);
        if (!r.has("_id")) r.addProperty("_id", "r" + (int) dbl(r, "requestPrettyId", pretty + 1));
        String now = now();
        for (String[] d : new String[][]{{"status", "pending"}, {"field", "plumbing"}, {"city", "riyadh"},
                {"paymentMethod", "cash"}, {"createdAt", now}, {"updatedAt", now}})
            if (!r.has(d[0])) r.addProperty(d[0], d[1]);
        for (String k : new String[]{"totalAfterDiscount", "moneyTakenFromCustomerCredits", "partsCost", "workersWage", "discount"})
            if (!r.has(k)) r.addProperty(k, 0);
        if (!r.has("location")) r.add("location", json("latitude", "24.7136", "longitude", "46.6753"));
        if (!r.has("customer")) r.add("customer", json("_id", "c1", "username", "966511111111", "name", "خالد العتيبي"));
        arr(r, "appliedWorkers");
        requests.add(r);
        return r;
    }

    public JsonObject addWorker(JsonObject w) {
        if (!w.has("_id")) w.addProperty("_id", newId("w"));
        for (String[] d : new String[][]{{"role", "worker"}, {"status", "available"}, {"createdAt", now()}, {"updatedAt", now()}})
            if (!w.has(d[0])) w.addProperty(d[0], d[1]);
        if (!w.has("active")) w.addProperty("active", true);
        if (!w.has("suspended")) w.addProperty("suspended", false);
        if (!w.has("credits")) w.addProperty("credits", 0);
        if (!w.has("income")) w.addProperty("income", 0);
        if (!w.has("fields")) w.add("fields", new JsonArray());
        workers.add(w);
        return w;
    }

    /** Adds a notification; for type "messages" also a message (title, description) it refers to. workerId null = everyone. */
    public JsonObject addNotification(String workerId, String type, String title, String description) {
        JsonObject n = json("_id", newId("n"), "workerId", workerId, "type", type, "title", title,
                "clickable", "messages".equals(type), "createdAt", now());
        if ("messages".equals(type)) {
            JsonObject m = json("_id", newId("m"), "title", title, "description", description == null ? "" : description);
            messages.add(m);
            n.addProperty("referenceId", str(m, "_id"));
        }
        notifications.add(n);
        return n;
    }

    public JsonObject addAd(JsonObject ad) {
        if (!ad.has("_id")) ad.addProperty("_id", newId("ad"));
        if (!ad.has("active")) ad.addProperty("active", true);
        ads.add(ad);
        return ad;
    }

    public JsonObject addReview(String workerId, String requestId, double rating, String comment) {
        JsonObject q = request(requestId);
        JsonObject c = q == null ? null : obj(q, "customer");
        JsonObject r = json("_id", newId("rv"), "workerId", workerId, "requestId", requestId, "rating", rating, "comment", comment,
                "reviewerUsername", c == null ? null : str(c, "username"), "reviewer", c == null ? null : str(c, "name"), "createdAt", now());
        reviews.add(r);
        return r;
    }

    // ---------------------------------------------------------------- the customer's side of the lifecycle (tests)

    private JsonObject req(String id) {
        JsonObject r = request(id);
        if (r == null) throw new IllegalArgumentException("no request " + id);
        return r;
    }

    private static void touch(JsonObject r) { r.addProperty("updatedAt", now()); }

    void setStatus(String workerId, String status) {
        JsonObject w = worker(workerId);
        if (w != null) { w.addProperty("status", status); w.addProperty("updatedAt", now()); }
    }

    void freeWorker(String workerId) { if (workerId != null && !hasActive(workerId)) setStatus(workerId, "available"); }
    /** The customer picks a worker: pending → active, the worker becomes busy. */
    public JsonObject assign(String requestId, String workerId) {
        JsonObject r = req(requestId);
        if (!contains(arr(r, "appliedWorkers"), workerId)) arr(r, "appliedWorkers").add(workerId);
        r.addProperty("status", "active");
        r.addProperty("workerId", workerId);
        touch(r);
        setStatus(workerId, "busy");
        return r;
    }

    /** The customer approves (proceed) or rejects the costs sent with requests/costDetails. */
    public JsonObject answerCosts(String requestId, boolean approve) {
        JsonObject r = req(requestId);
        JsonArray ps = new JsonArray();
        ps.add(json("status", approve ? "proceed" : "rejected"));
        ps.addAll(arr(r, "paymentStatuses"));
        r.add("paymentStatuses", ps);
        if (approve) r.addProperty("paymentStatus", true);
        touch(r);
        return r;
    }

    /** The customer answers the worker's postpone request: accept → postponed, reject → stays active. */
    public JsonObject answerPostpone(String requestId, boolean accept) {
        JsonObject r = req(requestId);
        JsonObject p = obj(r, "workerRequestToPostponeTheRequest");
        if (accept) {
            r.add("workerRequestToPostponeTheRequest", json("requestStatus", "accepted", "reason", str(p, "reason"), "confirm", true));
            r.addProperty("status", "postponed");
            freeWorker(str(r, "workerId"));
        } else {
            r.remove("workerRequestToPostponeTheRequest");
        }
        touch(r);
        return r;
    }

    /** The customer rates a done request: done → reviewed, a review is added. */
    public JsonObject review(String requestId, double rating, String comment) {
        JsonObject r = req(requestId);
        r.addProperty("status", "reviewed");
        touch(r);
        return addReview(str(r, "workerId"), requestId, rating, comment);
    }

    /** The customer cancels. */
    public JsonObject customerCancel(String requestId) {
        JsonObject r = req(requestId);
        r.addProperty("status", "canceled");
        r.addProperty("canceledBy", "customer");
        touch(r);
        freeWorker(str(r, "workerId"));
        return r;
    }

    /** Whole state as one object (GET /_stub/state). */
    public JsonObject dump() {
        JsonObject t = new JsonObject();
        tokens.forEach(t::addProperty);
        return json("settings", settings, "workers", workers, "requests", requests, "reviews", reviews,
                "notifications", notifications, "messages", messages, "ads", ads, "payments", payments,
                "config", config, "statistics", statistics, "motivations", motivations, "sms", sms, "tokens", t,
                "calls", calls);
    }
}
