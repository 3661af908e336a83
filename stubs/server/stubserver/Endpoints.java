// Stand-in for the app's backend server, written for tests and the start command: the endpoints.
// Paths and JSON keys follow the app's Retrofit interfaces and model annotations
// (UserApi, ConfigApi, RequestApi, PaymentApi, NotificationApi, and the missing AdvertisementApi).
// Every handler runs under the state's lock; c.me is the authenticated worker.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Ctx;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static stubserver.State.*;
import static stubserver.StubServer.err;

/**
 * Static handlers only. Each takes the request context and returns a JSON value for the response
 * body, or null for an empty success. Failures are thrown as ApiError built by err, each carrying
 * an HTTP status, an Arabic and an English message, and the offending field name.
 */
final class Endpoints {
    private Endpoints() {}

    /**
     * Binds method and path to a handler; the third argument marks whether the route needs a
     * logged-in worker. Routes marked false are read without c.me, so their handlers must not
     * touch it. A {id} or {action} segment is read back in the handler with c.p(0).
     */
    static void register(StubServer s) {
        // U: auth / user / account (UserApi)
        s.route("POST", "workers/login", false, Endpoints::login);
        // Neither password route needs auth, because both run before the worker has a password to
        // log in with.
        s.route("POST", "workers/set-first-password", false, Endpoints::setFirstPassword);
        s.route("POST", "users/reset-password", false, Endpoints::resetPassword);
        s.route("POST", "pushNotification/register", true, Endpoints::registerDevice);
        s.route("PATCH", "pushNotification/unsubscribe", true, Endpoints::unsubscribe);
        s.route("POST", "workers/change-password", true, Endpoints::changePassword);
        // The caller's own view, built the same way as every other worker view in this class.
        s.route("GET", "users/account", true, c -> c.state.workerView(c.me, c.meId()));
        s.route("PATCH", "users/location", true, Endpoints::location);
        s.route("GET", "workers/motivationsAndPunishments", true, Endpoints::motivations);
        s.route("GET", "workers/rank", true, Endpoints::rank);
        s.route("GET", "users/reviews", true, Endpoints::reviews);
        s.route("GET", "requests/worker/statistics", true, Endpoints::statistics);
        s.route("PATCH", "workers/change-status-to-busy", true, c -> status(c, "busy"));
        s.route("PATCH", "workers/change-status-to-available", true, c -> status(c, "available"));
        s.route("PATCH", "workers/{id}/residence-info", true, Endpoints::residence);
        // Path {id} must be the caller's own id; updateProfile checks this itself rather than
        // relying on the route.
        s.route("PATCH", "users/{id}", true, Endpoints::updateProfile);
        s.route("GET", "users/{id}", true, Endpoints::userById); // GUESS: getUserById
        // C: config, loaded at splash before login
        s.route("GET", "misc/configs/worker", false, c -> c.state.config.deepCopy());
        // R: requests (RequestApi)
        s.route("GET", "requests/worker", true, Endpoints::workerRequests);
        s.route("GET", "workers/board/main", true, Endpoints::board);
        // Both apply routes share one handler; the flag only adds the check that the request is
        // private.
        s.route("POST", "requests/apply", true, c -> apply(c, false));
        s.route("POST", "requests/private/apply", true, c -> apply(c, true));
        s.route("PUT", "requests/setEstimationTimeToArrive", true, Endpoints::eta);
        s.route("POST", "requests/activate", true, Endpoints::activate);
        s.route("PUT", "requests/worker/cancel", true, Endpoints::cancel);
        s.route("PUT", "requests/done", true, Endpoints::done);
        s.route("PUT", "requests/costDetails", true, Endpoints::costDetails);
        s.route("POST", "requests/worker/costEstimation", true, Endpoints::costEstimation);
        s.route("POST", "requests/postpone", true, Endpoints::postpone);
        s.route("PUT", "requests/postpone/cancel", true, Endpoints::cancelPostpone);
        // Google Directions (the app's absolute maps.googleapis.com URL, sent here by -Dapp.directionsUrl):
        // one route whose first leg takes 15 minutes; the app sends that duration as the arrival estimate.
        s.route("GET", "maps/api/directions/json", false, c -> com.google.gson.JsonParser.parseString(
                "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"duration\":{\"value\":900,\"text\":\"15 mins\"}}]}]}"));
        // P: payment (PaymentApi)
        s.route("POST", "workers/top-up", true, Endpoints::topUp);
        s.route("POST", "workers/stc-confirm", true, Endpoints::stcConfirm);
        s.route("POST", "workers/top-up/from-income", true, Endpoints::fromIncome);
        s.route("POST", "workers/withdraw", true, Endpoints::withdraw);
        // N: notifications (NotificationApi)
        s.route("GET", "notifications/workers", true, Endpoints::notifications);
        s.route("GET", "workerMessages/{id}", true, Endpoints::message);
        // Ads (AdvertisementApi is missing from the tree; path GUESS)
        s.route("GET", "advertisements", true, Endpoints::ads);
        // Two paths for the same list, so either spelling the client uses gets the active ads.
        s.route("GET", "ads", true, Endpoints::ads);
        // stub control, for the start command and manual runs (no auth)
        s.route("GET", "_stub/state", false, c -> c.state.dump());
        s.route("POST", "_stub/{action}", false, c -> control(s, c));
    }

    // ---------------------------------------------------------------- helpers

    /** A required non-blank string field of the body. */
    static String need(Ctx c, String k) {
        // Works on JSON strings and on numbers read as text, so number() can reuse it; a blank
        // value is rejected like a missing one.
        String v = str(c.body, k);
        if (v == null || v.isBlank()) throw err(400, "الحقل " + k + " مطلوب", "Field " + k + " is required", k);
        return v;
    }

    /** A required number, as JSON number or numeric string. */
    static double number(Ctx c, String k) {
        String v = need(c, k);
        try {
            // Trimmed before parsing, so " 12.5 " is accepted as 12.5.
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw err(400, "قيمة " + k + " غير صحيحة", "Field " + k + " must be a number", k);
        }
    }

    static ApiError bad(Ctx c, String ar, String en, String field) { return err(400, ar, en, field); }

    static JsonObject findRequest(Ctx c, String id) {
        JsonObject r = c.state.request(id);
        // A missing request is reported as 404, unlike the 400 used for every rule broken by an
        // existing request.
        if (r == null) throw err(404, "الطلب غير موجود", "Request " + id + " not found", "requestId");
        return r;
    }

    /** A request assigned to the caller. */
    static JsonObject mine(Ctx c) {
        JsonObject r = findRequest(c, need(c, "requestId"));
        // Only the assigned worker passes; a worker who has merely applied, or a pending request
        // with no workerId, fails with 400.
        if (!c.meId().equals(str(r, "workerId")))
            throw bad(c, "هذا الطلب ليس مسنداً إليك", "This request is not assigned to you", "requestId");
        return r;
    }

    static void needStatus(Ctx c, JsonObject r, String... statuses) {
        // The status must be one of the listed ones exactly; a request with no status never
        // matches.
        if (!Arrays.asList(statuses).contains(str(r, "status")))
            throw bad(c, "لا يمكن تنفيذ هذا الإجراء على طلب حالته " + str(r, "status"),
                    "Not allowed for a request in status " + str(r, "status"), "requestId");
    }

    static void touch(JsonObject o) { o.addProperty("updatedAt", now()); }
    /**
     * Keeps only digits, so a username typed as "+966 5…" with spaces compares equal to the stored
     * digits-only username; null gives "".
     */
    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    static void sameUser(Ctx c, String username) {
        // Guards payment and password routes: the username in the body must belong to the token's
        // worker.
        if (!digits(username).equals(str(c.me, "username")))
            throw bad(c, "رقم الجوال لا يطابق الحساب", "The username does not match the logged-in worker", "username");
    }

    static JsonObject sms(Ctx c, JsonObject w, String text) {
        // The generatedPassword setting makes the code fixed for tests; otherwise a random 0..9999
        // padded to four digits, e.g. 427 becomes "0427". The random number is drawn even when the
        // setting is present.
        String pw = c.state.setting("generatedPassword", String.format("%04d", (int) (Math.random() * 10_000)));
        // The new password is active at once, before any message could be read, so resetPassword
        // replaces the old password immediately.
        w.addProperty("password", pw);
        touch(w);
        JsonObject m = json("to", str(w, "username"), "text", text + " " + pw, "password", pw, "createdAt", now());
        // Kept in state so a test can read the code the worker would receive; the message holds
        // the password both inside the text and as its own field.
        c.state.sms.add(m);
        System.out.println("[stub sms] to " + str(w, "username") + ": " + text + " " + pw);
        return m;
    }

    static int intQuery(Ctx c, String k, int def) {
        try {
            // A negative value is clamped to 0; a non-integer gives 400 instead of falling back to
            // the default.
            return c.q(k) == null ? def : Math.max(0, Integer.parseInt(c.q(k)));
        } catch (NumberFormatException e) {
            throw bad(c, "قيمة " + k + " غير صحيحة", "Query " + k + " must be an integer", k);
        }
    }

    static <T> List<T> page(List<T> all, int skip, int limit) {
        // Both ends are clamped to the list size: with 25 items, skip 20 and limit 10 give items
        // 20..24, skip 30 gives an empty list. The result is a view of the sorted list, not a
        // copy.
        return all.subList(Math.min(skip, all.size()), Math.min(all.size(), skip + limit));
    }

    static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- auth / account

    static Object login(Ctx c) {
        // Both fields are checked for presence before the account lookup, so a missing password is
        // a 400 even for an unknown number.
        String u = need(c, "username"), p = need(c, "password");
        JsonObject w = c.state.workerByUsername(u);
        if (w == null) throw err(404, "رقم الجوال غير مسجل", "This phone number is not registered", "username");
        // A worker with no "active" field counts as active; only an explicit false blocks login,
        // with 405.
        if (!bool(w, "active", true)) throw err(405, "الحساب غير مفعل أو محظور", "This account is blocked", "username");
        // A registered worker who never set a first password gets 400 here and must call
        // set-first-password.
        if (str(w, "password") == null)
            throw err(400, "لم يتم إنشاء كلمة مرور بعد", "No password has been set for this account yet", "password");
        if (!p.equals(str(w, "password")))
            throw bad(c, "رقم الجوال أو كلمة المرور غير صحيحة", "Wrong phone number or password", "password");
        // The token returned here is what the authenticated routes later resolve back to c.me.
        return json("token", c.state.tokenFor(str(w, "_id")), "plainUser", c.state.plainUser(w));
    }

    static Object setFirstPassword(Ctx c) {
        JsonObject w = c.state.workerByUsername(need(c, "username"));
        if (w == null) throw err(404, "رقم الجوال غير مسجل", "This phone number is not registered", "username");
        if (!bool(w, "active", true)) throw err(405, "الحساب غير مفعل أو محظور", "This account is blocked", "username");
        // 406 separates "already has a password" from a first request; resetPassword below has no
        // such check and always sends a new code.
        if (str(w, "password") != null) throw err(406, "لديك كلمة مرور بالفعل", "This account already has a password", "username");
        sms(c, w, "كلمة المرور الخاصة بك:");
        return null;
    }

    static Object resetPassword(Ctx c) {
        JsonObject w = c.state.workerByUsername(need(c, "username"));
        if (w == null) throw err(404, "رقم الجوال غير مسجل", "This phone number is not registered", "username");
        if (!bool(w, "active", true)) throw err(405, "الحساب غير مفعل أو محظور", "This account is blocked", "username");
        sms(c, w, "كلمة المرور الجديدة:");
        return null;
    }

    static Object registerDevice(Ctx c) {
        String token = need(c, "deviceId");
        // The os field is optional and defaults to "android"; it is also part of the endpoint
        // string built next.
        String os = str(c.body, "os") == null ? "android" : str(c.body, "os");
        c.me.addProperty("fcmToken", token);
        // Re-registering replaces both the token and pnInfo, so only the latest device is kept.
        c.me.add("pnInfo", json("arn", "arn:stub:endpoint/" + os + "/" + token, "_id", c.state.newId("pn"), "os", os));
        touch(c.me);
        return null;
    }

    static Object unsubscribe(Ctx c) {
        // The token is set to an empty string, not removed, while pnInfo is removed entirely.
        c.me.addProperty("fcmToken", "");
        c.me.remove("pnInfo");
        touch(c.me);
        return null;
    }

    static Object changePassword(Ctx c) {
        sameUser(c, need(c, "username"));
        String old = need(c, "oldPassword"), pw = need(c, "password"), confirm = need(c, "confirmPassword");
        // Old password is checked before the new pair, so a wrong current password wins over a
        // mismatch.
        if (!old.equals(str(c.me, "password")))
            throw bad(c, "كلمة المرور الحالية غير صحيحة", "The current password is wrong", "oldPassword");
        if (!pw.equals(confirm)) throw bad(c, "كلمتا المرور غير متطابقتين", "The passwords do not match", "confirmPassword");
        // minPasswordLength setting, 4 when not configured; e.g. "123" fails with a message naming
        // 4.
        int min = (int) c.state.setting("minPasswordLength", 4);
        if (pw.length() < min)
            throw bad(c, "كلمة المرور يجب أن تكون " + min + " أحرف على الأقل", "The password needs at least " + min + " characters", "password");
        c.me.addProperty("password", pw);
        touch(c.me);
        return null;
    }

    static Object location(Ctx c) {
        // The body's userId must equal the caller's id; this route never moves another worker.
        if (!c.meId().equals(need(c, "userId"))) throw bad(c, "المستخدم غير صحيح", "userId is not the logged-in worker", "userId");
        double lat = number(c, "latitude"), lng = number(c, "longitude");
        // Ranges are checked on the parsed numbers (latitude ±90, longitude ±180), but the text
        // values are what gets stored, so "24.70" keeps its trailing zero.
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw bad(c, "الموقع غير صحيح", "Coordinates out of range", "latitude");
        c.me.add("location", json("latitude", need(c, "latitude"), "longitude", need(c, "longitude"), "updatedAt", now()));
        return null;
    }

    static Object motivations(Ctx c) {
        JsonObject m = obj(c.state.motivations, c.meId());
        // A worker with no entry gets two empty arrays rather than 404, so the screen shows an
        // empty list.
        return m != null ? m.deepCopy() : json("motivations", new JsonArray(), "punishments", new JsonArray());
    }

    static Object rank(Ctx c) {
        List<JsonObject> ws = new ArrayList<>();
        for (JsonObject w : list(c.state.workers))
            if (bool(w, "active", true) && "worker".equals(str(w, "role") == null ? "worker" : str(w, "role"))) ws.add(w);
        // Ascending rank, so rank 1 comes first; a worker with no rank gets 1e9 and sorts after
        // all ranked workers.
        ws.sort(Comparator.comparingDouble(w -> dbl(w, "rank", 1e9)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : ws) {
            JsonObject v = c.state.workerView(w, c.meId());
            // Contact, money and location fields are dropped from every entry, the caller's own
            // included, because this list shows other workers.
            for (String k : new String[]{"fcmToken", "pnInfo", "email", "governmentId", "income", "credits", "location", "residenceInfo"}) v.remove(k);
            out.add(v);
        }
        return toArray(out);
    }

    static Object reviews(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        // Default page is the first 10 reviews; each passes through reviewView before it is
        // returned.
        for (JsonObject r : page(c.state.reviewsOf(c.meId()), intQuery(c, "skip", 0), intQuery(c, "limit", 10))) out.add(reviewView(r));
        return toArray(out);
    }

    static Object statistics(Ctx c) {
        String id = c.meId();
        // Starts from a copy of the stored statistics so computed fields below never write back
        // into state.
        JsonObject s = objOr(c.state.statistics, id).deepCopy();
        State st = c.state;
        int done = st.count(id, "done", null), reviewed = st.count(id, "reviewed", null);
        // totalDoneRequests adds reviewed to done, because a reviewed request was finished first;
        // e.g. 3 done and 2 reviewed give 5.
        s.add("requestCounts", json("canceled", st.count(id, "canceled", null), "done", done, "active", st.count(id, "active", null),
                "reviewed", reviewed, "postponed", st.count(id, "postponed", null), "totalDoneRequests", done + reviewed));
        double wage = 0;
        for (JsonObject r : st.requestsOf(id))
            if ("done".equals(str(r, "status")) || "reviewed".equals(str(r, "status"))) wage += dbl(r, "workersWage", 0);
        put(s, "totalWorkerWage", wage);
        // These keys are filled with 0 only when the stored statistics lack them, so test data can
        // set them.
        if (!s.has("totalWorkerWageThisWeek")) put(s, "totalWorkerWageThisWeek", 0);
        if (!s.has("tickets")) put(s, "tickets", 0);
        if (!s.has("numberOfHoursBeforeBecameBusy")) put(s, "numberOfHoursBeforeBecameBusy", 0);
        put(s, "credits", dbl(c.me, "credits", 0));
        // The rate comes from the same worker view that users/account returns, so the two screens
        // agree.
        s.add("rateStats", json("rate", dbl(st.workerView(c.me, id), "averageRating", 0)));
        if (!s.has("rateFactors")) s.add("rateFactors", new JsonObject());
        return s;
    }

    static Object status(Ctx c, String status) {
        // No check of the current status or of active requests; the value is written as given.
        c.me.addProperty("status", status);
        touch(c.me);
        return null;
    }

    static Object residence(Ctx c) {
        // The path id must be the caller's own id, otherwise 400.
        if (!c.meId().equals(c.p(0))) throw bad(c, "لا يمكنك تعديل بيانات عامل آخر", "You can only edit your own residence info", "id");
        need(c, "nationality");
        need(c, "identityImageUrl");
        // The whole body is stored as sent, including any fields beyond the two required ones,
        // with its own updatedAt.
        JsonObject info = c.body.deepCopy();
        info.addProperty("updatedAt", now());
        c.me.add("residenceInfo", info);
        touch(c.me);
        return null;
    }

    static Object updateProfile(Ctx c) {
        if (!c.meId().equals(c.p(0))) throw bad(c, "لا يمكنك تعديل ملف عامل آخر", "You can only edit your own profile", "userId");
        String city = need(c, "city"), district = need(c, "district");
        // The picURL key must be present, but a blank value passes and leaves the stored picture
        // unchanged.
        if (!c.body.has("picURL")) throw bad(c, "الحقل picURL مطلوب", "Field picURL is required", "picURL");
        JsonObject cityObj = null;
        for (JsonObject d : list(arr(c.state.config, "districts")))
            if (city.equals(str(d, "id")) || city.equals(str(d, "ar")) || city.equals(str(d, "en"))) cityObj = d;
        // A city absent from config is still accepted when listed in the enums' cities, and then
        // the district is not checked at all.
        if (cityObj == null && !contains(arr(c.state.enums(), "cities"), city))
            throw bad(c, "المدينة غير موجودة", "Unknown city " + city, "city");
        if (cityObj != null) {
            boolean ok = false;
            for (JsonObject d : list(arr(cityObj, "districts")))
                ok |= district.equals(str(d, "id")) || district.equals(str(d, "ar")) || district.equals(str(d, "en"));
            if (!ok) throw bad(c, "الحي غير موجود في هذه المدينة", "Unknown district " + district + " for " + city, "district");
        }
        String birth = str(c.body, "birthDate");
        if (birth != null && !birth.isBlank()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})").matcher(birth);
            // Day/month/year input is turned into ISO form: "5/3/1990" becomes "1990-03-05". Other
            // input is left as is and must already start with yyyy-MM-dd.
            if (m.matches()) birth = String.format("%s-%02d-%02d", m.group(3), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
            if (!birth.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw bad(c, "تاريخ الميلاد غير صحيح", "birthDate must be yyyy-MM-dd", "birthDate");
            // Only the date part is stored, so "1990-03-05T00:00:00Z" becomes "1990-03-05".
            c.me.addProperty("birthDate", birth.substring(0, 10));
        }
        c.me.addProperty("city", city);
        c.me.addProperty("district", district);
        String pic = str(c.body, "picURL");
        if (pic != null && !pic.isBlank()) c.me.addProperty("picURL", pic);
        touch(c.me);
        // Returns the updated view so the app can refresh its profile from the response.
        return c.state.workerView(c.me, c.meId());
    }

    static Object userById(Ctx c) {
        // Any worker id can be looked up, not just the caller's; the view is still built relative
        // to the caller.
        JsonObject w = c.state.worker(c.p(0));
        if (w == null) throw err(404, "المستخدم غير موجود", "User " + c.p(0) + " not found", "id");
        return c.state.workerView(w, c.meId());
    }

    // ---------------------------------------------------------------- requests

    static Comparator<JsonObject> newestFirst() {
        // Compares createdAt as text, b before a, so ISO timestamps come out newest first.
        return (a, b) -> String.valueOf(str(b, "createdAt")).compareTo(String.valueOf(str(a, "createdAt")));
    }

    /**
     * The worker a private request was made for, or null when the request is public.
     */
    static String target(JsonObject r) { return str(obj(r, "privateRequest"), "targetWorker"); }

    static Object workerRequests(Ctx c) {
        String csv = c.q("requestStatusesArray");
        Set<String> st = new HashSet<>();
        // An empty or missing requestStatusesArray means no status filter.
        if (csv != null) for (String s : csv.split(",")) if (!s.isBlank()) st.add(s.trim());
        String me = c.meId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(c.state.requests)) {
            String status = str(r, "status");
            if (!st.isEmpty() && !st.contains(status)) continue;
            boolean mine = me.equals(str(r, "workerId"));
            boolean pendingForMe = "pending".equals(status) && str(r, "workerId") == null
                    && (contains(arr(r, "appliedWorkers"), me) || me.equals(target(r)));
            if (mine || pendingForMe) out.add(r);
        }
        // Sorted by last change, newest first, unlike the board, which sorts by creation time.
        out.sort((a, b) -> String.valueOf(str(b, "updatedAt")).compareTo(String.valueOf(str(a, "updatedAt"))));
        return c.state.requestsResponse(c.me, out);
    }

    /** Board: the caller's active requests, private requests for the caller, open requests in the caller's fields. */
    static Object board(Ctx c) {
        String me = c.meId();
        JsonArray fields = arr(c.me, "fields");
        List<JsonObject> active = new ArrayList<>(), pending = new ArrayList<>();
        for (JsonObject r : list(c.state.requests)) {
            String status = str(r, "status");
            if ("active".equals(status) && me.equals(str(r, "workerId"))) active.add(r);
            else if ("pending".equals(status) && str(r, "workerId") == null) {
                String t = target(r);
                // A private pending request shows only to its target worker; a public one shows to
                // any worker whose fields list contains the request's field.
                if (t != null ? t.equals(me) : contains(fields, str(r, "field"))) pending.add(r);
            }
        }
        active.sort(newestFirst());
        pending.sort(newestFirst());
        // The caller's active requests come first, then the open ones, each group newest first.
        active.addAll(pending);
        return c.state.requestsResponse(c.me, active);
    }

    static Object apply(Ctx c, boolean privateApi) {
        JsonObject r = findRequest(c, need(c, "requestId"));
        String me = c.meId(), t = target(r);
        // Only a pending request with no assigned worker can be applied to.
        if (!"pending".equals(str(r, "status")) || str(r, "workerId") != null)
            throw bad(c, "هذا الطلب لم يعد متاحاً", "This request is no longer available", "requestId");
        if (t != null && !t.equals(me)) throw bad(c, "هذا الطلب خاص بفني آخر", "This private request is for another worker", "requestId");
        // The private route refuses public requests, but the public route still accepts a private
        // request meant for the caller.
        if (privateApi && t == null) throw bad(c, "هذا الطلب ليس طلباً خاصاً", "This is not a private request", "requestId");
        // Field matching applies to public requests only; a private request needs no matching
        // field.
        if (t == null && !contains(arr(c.me, "fields"), str(r, "field")))
            throw bad(c, "هذا الطلب خارج تخصصك", "This request is outside your fields", "requestId");
        // Zero credits still allow applying; only a negative balance blocks it.
        if (dbl(c.me, "credits", 0) < 0)
            throw bad(c, "رصيدك غير كافٍ، الرجاء شحن الرصيد", "Your credits are negative; please recharge", "credits");
        // Applying twice does not add a second entry; a new location replaces the worker's earlier
        // one under their id.
        if (!contains(arr(r, "appliedWorkers"), me)) arr(r, "appliedWorkers").add(me);
        JsonObject loc = obj(c.body, "location");
        if (loc != null) objOrPut(r, "applyLocations").add(me, loc.deepCopy());
        touch(r);
        if (t != null) c.state.assign(str(r, "_id"), me); // the customer already chose this worker
        return null;
    }

    static JsonObject objOrPut(JsonObject o, String k) {
        JsonObject v = obj(o, k);
        if (v == null) o.add(k, v = new JsonObject());
        return v;
    }

    static Object eta(Ctx c) {
        JsonObject r = findRequest(c, need(c, "requestId"));
        String me = c.meId();
        if (!me.equals(str(r, "workerId")) && !contains(arr(r, "appliedWorkers"), me))
            throw bad(c, "لم تتقدم لهذا الطلب", "You have not applied to this request", "requestId");
        int secs;
        try {
            // Rounded to whole seconds, so "899.6" is stored as 900; a non-number gives 400.
            secs = (int) Math.round(Double.parseDouble(need(c, "estimationTime")));
        } catch (NumberFormatException e) {
            throw bad(c, "الوقت المقدر غير صحيح", "estimationTime must be a number", "estimationTime");
        }
        String unit = str(c.body, "unit") == null ? "second" : str(c.body, "unit");
        // Each call replaces the previous estimate and gets a fresh id.
        r.add("arrivalEstimationTime", json("_id", c.state.newId("eta"), "time", secs, "unit", unit));
        touch(r);
        return null;
    }

    static Object activate(Ctx c) {
        JsonObject r = mine(c);
        // Only a postponed request can be reactivated; it goes back to active and the caller is
        // marked busy.
        needStatus(c, r, "postponed");
        r.addProperty("status", "active");
        r.remove("workerRequestToPostponeTheRequest");
        touch(r);
        c.state.setStatus(c.meId(), "busy");
        return null;
    }

    static Object cancel(Ctx c) {
        String reason = need(c, "cancellationReason");
        // The reason is checked against the configured cancellation codes before the request is
        // even looked up.
        if (!c.state.hasCode("cancellationReasons", reason))
            throw bad(c, "سبب الإلغاء غير صحيح", "Unknown cancellation reason " + reason, "cancellationReason");
        JsonObject r = findRequest(c, need(c, "requestId"));
        String me = c.meId(), status = str(r, "status");
        // Full cancel when the caller holds the request as active or postponed, or when it is a
        // pending private request aimed at the caller.
        if (me.equals(str(r, "workerId")) && ("active".equals(status) || "postponed".equals(status))
                || "pending".equals(status) && me.equals(target(r))) {
            r.addProperty("status", "canceled");
            // workerId is written even in the private-pending case, so the canceled request shows
            // in the caller's list.
            r.addProperty("workerId", me);
            r.addProperty("canceledBy", "worker");
            r.addProperty("cancellationReason", reason);
            r.remove("workerRequestToPostponeTheRequest");
            touch(r);
            c.state.freeWorker(me);
        } else if ("pending".equals(status) && contains(arr(r, "appliedWorkers"), me)) {
            // A worker who only applied just leaves appliedWorkers; status and other applicants
            // stay.
            JsonArray a = new JsonArray(); // withdraw the application; the customer's request stays open
            for (JsonElement e : arr(r, "appliedWorkers")) if (!me.equals(e.getAsString())) a.add(e);
            r.add("appliedWorkers", a);
            touch(r);
        } else throw bad(c, "لا يمكن إلغاء هذا الطلب", "You cannot cancel this request (status " + status + ")", "requestId");
        return null;
    }

    static Object done(Ctx c) {
        JsonObject r = mine(c);
        needStatus(c, r, "active");
        JsonArray ps = arr(r, "paymentStatuses");
        // paymentStatuses is newest first, so entry 0 is the latest answer; costDetails puts
        // "requested" there, and done waits until a newer "proceed" is at the front.
        String last = ps.isEmpty() ? null : str(ps.get(0).getAsJsonObject(), "status");
        if (last == null) throw bad(c, "الرجاء إرسال تفاصيل التكلفة أولاً", "Send the cost details first", "requestId");
        if (!"proceed".equals(last))
            throw bad(c, "بانتظار موافقة العميل على التكلفة", "Waiting for the customer to approve the costs (" + last + ")", "requestId");
        r.addProperty("status", "done");
        touch(r);
        // commissionRate setting, 0.1 when not configured: a wage of 200 gives 20 commission.
        double wage = dbl(r, "workersWage", 0), commission = wage * c.state.setting("commissionRate", 0.1);
        String id = str(r, "_id"), at = now();
        // Cash means the worker already holds the money, so the commission is taken from credits
        // (200 wage → credits −20); otherwise the worker is owed 180, added to income.
        if ("cash".equals(str(r, "paymentMethod"))) {
            put(c.me, "credits", dbl(c.me, "credits", 0) - commission);
            c.state.payments.add(json("_id", c.state.newId("pay"), "type", "commission", "workerId", c.meId(), "requestId", id,
                    "amount", commission, "status", "done", "createdAt", at));
        } else {
            put(c.me, "income", dbl(c.me, "income", 0) + wage - commission);
            c.state.payments.add(json("_id", c.state.newId("pay"), "type", "earning", "workerId", c.meId(), "requestId", id,
                    "amount", wage - commission, "status", "done", "createdAt", at));
        }
        // Done and freeWorker run only after the payment record, so a failed check above leaves
        // the request active.
        c.state.freeWorker(c.meId());
        return null;
    }

    static Object costDetails(Ctx c) {
        JsonObject r = mine(c);
        needStatus(c, r, "active");
        double wage = number(c, "workersWage"), parts = number(c, "partsCost");
        // Both amounts are parsed before the sign check, so the reported field is the first
        // negative one, wage first.
        if (wage < 0 || parts < 0) throw bad(c, "المبالغ لا يمكن أن تكون سالبة", "Amounts cannot be negative", wage < 0 ? "workersWage" : "partsCost");
        JsonElement list = c.body.get("workDoneList");
        if (list == null || !list.isJsonArray()) throw bad(c, "قائمة الأعمال مطلوبة", "Field workDoneList is required", "workDoneList");
        JsonArray selected = new JsonArray(), history = new JsonArray();
        // The offer discount applies only when the request has offerApplied; vatRate and
        // offerDiscountRate come from settings, 0.15 and 0.1 when not configured.
        double vatRate = c.state.setting("vatRate", 0.15), offer = bool(r, "offerApplied", false) ? c.state.setting("offerDiscountRate", 0.1) : 0;
        for (JsonObject item : State.list(list.getAsJsonArray())) {
            String code = str(item, "itemCode");
            // A missing quantity counts as 1; a fraction is cut, so 1.9 becomes 1.
            int qty = (int) dbl(item, "quantity", 1);
            if (code == null || qty < 1) throw bad(c, "عنصر غير صحيح في قائمة الأعمال", "Each work item needs itemCode and quantity >= 1", "workDoneList");
            // Work items are looked up in the request's own field; an unknown code rejects the
            // whole list and nothing is written.
            JsonObject cat = c.state.workItem(str(r, "field"), code);
            if (cat == null) throw bad(c, "عمل غير معروف: " + code, "Unknown work item " + code, "workDoneList");
            double cost = dbl(cat, "cost", 0) * qty;
            selected.add(json("code", code, "name", str(cat, "name"), "cost", dbl(cat, "cost", 0),
                    "otherWorkItemName", "other".equals(code) ? str(item, "text") : null, "quantity", qty, "selected", true));
            // For the "other" item the worker's free text replaces the catalogue name in history,
            // while selectedWorkDone keeps both.
            history.add(json("maintenance", json("code", code, "name", "other".equals(code) ? str(item, "text") : str(cat, "name"),
                            "cost", fmt(cost), "costAfterDiscount", fmt(cost * (1 - offer))),
                    "amount", qty, "cost", cost, "costAfterDiscount", cost * (1 - offer), "vat", cost * (1 - offer) * vatRate));
        }
        // The discount is taken from the wage only, parts are never discounted: wage 100, parts
        // 50, offer 0.1 give discount 10, total 150, after discount 140 and VAT at 0.15 of 21.
        double discount = wage * offer, total = wage + parts;
        put(r, "workersWage", wage);
        put(r, "partsCost", parts);
        JsonElement urls = c.body.get("partsCostInvoiceUrls");
        r.add("partsCostInvoiceUrls", urls != null && urls.isJsonArray() ? urls.deepCopy() : new JsonArray());
        r.add("workDoneList", list.deepCopy());
        r.add("selectedWorkDone", selected);
        r.add("maintenanceListHistory", history);
        put(r, "totalAmount", total);
        put(r, "discount", discount);
        put(r, "workerWageAfterDiscount", wage - discount);
        put(r, "vatValue", (total - discount) * vatRate);
        put(r, "totalAfterDiscount", total - discount);
        r.addProperty("paymentStatus", false);
        // A new "requested" entry goes in front of the older ones, so each resend restarts the
        // wait for the customer's answer that done checks.
        JsonArray ps = new JsonArray();
        ps.add(json("status", "requested"));
        ps.addAll(arr(r, "paymentStatuses"));
        r.add("paymentStatuses", ps);
        touch(r);
        return null;
    }

    static Object costEstimation(Ctx c) {
        // Any worker can ask for an estimate; the request need not be assigned to the caller.
        JsonObject r = findRequest(c, need(c, "requestId"));
        JsonElement list = c.body.get("maintenanceList");
        if (list == null || !list.isJsonArray()) throw bad(c, "قائمة الأعمال مطلوبة", "Field maintenanceList is required", "maintenanceList");
        double offer = bool(r, "offerApplied", false) ? c.state.setting("offerDiscountRate", 0.1) : 0, sum = 0;
        JsonArray out = new JsonArray();
        for (JsonObject item : State.list(list.getAsJsonArray())) {
            String code = str(item, "code");
            // Here a missing amount counts as 0 and is rejected, unlike costDetails, where a
            // missing quantity counts as 1.
            int amount = (int) dbl(item, "amount", 0);
            JsonObject cat = code == null ? null : c.state.workItem(str(r, "field"), code);
            if (cat == null) throw bad(c, "عمل غير معروف: " + code, "Unknown work item " + code, "maintenanceList");
            if (amount < 1) throw bad(c, "الكمية غير صحيحة", "amount must be >= 1", "maintenanceList");
            double cost = dbl(cat, "cost", 0) * amount;
            // Each line is cost times amount less the offer: two items at 30 with offer 0.1 give
            // cost 60 and 54 after discount, and 54 is added to the total.
            sum += cost * (1 - offer);
            out.add(json("cost", cost, "costAfterDiscount", cost * (1 - offer), "amount", amount, "code", code));
        }
        // The summed estimate is stored on the request as well as returned line by line.
        put(r, "systemEstimatedTotal", sum);
        return json("calculatedCost", out);
    }

    static Object postpone(Ctx c) {
        String reason = need(c, "reason");
        if (!c.state.hasCode("postponeReasons", reason)) throw bad(c, "سبب التأجيل غير صحيح", "Unknown postpone reason " + reason, "reason");
        JsonObject r = mine(c);
        needStatus(c, r, "active");
        JsonObject p = obj(r, "workerRequestToPostponeTheRequest");
        // Only one postpone request may wait for the customer at a time; an answered one can be
        // replaced.
        if (p != null && "pending".equals(str(p, "requestStatus")))
            throw bad(c, "يوجد طلب تأجيل بانتظار موافقة العميل", "A postpone request is already waiting for the customer", "requestId");
        JsonObject quota = obj(c.me, "allowedNumberOfRequestsWorkerCanPostpone");
        // The worker's allowedNumberOfRequestsWorkerCanPostpone number, 1 when absent; it is
        // compared with how many of the caller's requests are already postponed.
        int allowed = quota == null ? 1 : (int) dbl(quota, "number", 1);
        if (c.state.count(c.meId(), "postponed", null) >= allowed)
            throw bad(c, "لقد وصلت للحد الأقصى من الطلبات المؤجلة (" + allowed + ")", "You reached the limit of " + allowed + " postponed requests", "requestId");
        r.add("workerRequestToPostponeTheRequest", json("requestStatus", "pending", "reason", reason, "confirm", false));
        touch(r);
        return null;
    }

    static Object cancelPostpone(Ctx c) {
        JsonObject r = mine(c);
        JsonObject p = obj(r, "workerRequestToPostponeTheRequest");
        if (p == null || !"pending".equals(str(p, "requestStatus")))
            throw bad(c, "لا يوجد طلب تأجيل لإلغائه", "There is no pending postpone request", "requestId");
        // The body must name the request's customer; without a matching id the pending postpone
        // stays.
        if (!need(c, "customerId").equals(str(obj(r, "customer"), "_id")))
            throw bad(c, "العميل غير صحيح", "customerId does not match the request's customer", "customerId");
        r.remove("workerRequestToPostponeTheRequest");
        touch(r);
        return null;
    }

    // ---------------------------------------------------------------- payment

    static double positive(Ctx c, String k) {
        double a = number(c, k);
        // Zero and negatives are refused with 400 for every payment amount.
        if (a <= 0) throw bad(c, "المبلغ يجب أن يكون أكبر من صفر", "The amount must be greater than 0", k);
        return a;
    }

    static Object topUp(Ctx c) {
        sameUser(c, need(c, "username"));
        double amount = positive(c, "amount");
        // A seven-digit OTP reference between 1000000 and 9999999, and a payment reference of
        // "STC" plus 12 upper-case hex characters.
        String otpRef = String.valueOf(1000000 + (int) (Math.random() * 9000000)),
                stcRef = "STC" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(),
                refNum = c.state.newId("REF"), expiry = c.state.setting("otpExpirySeconds", "300");
        // The top-up is recorded as pending; credits change only when stcConfirm later matches it.
        c.state.payments.add(json("_id", c.state.newId("pay"), "type", "topup", "workerId", c.meId(), "amount", amount,
                "OtpReference", otpRef, "STCPayPmtReference", stcRef, "RefNum", refNum, "ExpiryDuration", expiry,
                "status", "pending", "createdAt", now()));
        return json("OtpReference", otpRef, "STCPayPmtReference", stcRef, "ExpiryDuration", expiry, "RefNum", refNum);
    }

    static Object stcConfirm(Ctx c) {
        sameUser(c, need(c, "username"));
        String otpRef = need(c, "OtpReference"), otp = need(c, "OtpValue"), stcRef = need(c, "STCPayPmtReference"), ref = need(c, "refNumber");
        JsonObject p = null;
        for (JsonObject x : list(c.state.payments))
            if ("topup".equals(str(x, "type")) && otpRef.equals(str(x, "OtpReference")) && c.meId().equals(str(x, "workerId"))) p = x;
        if (p == null) throw err(404, "عملية الدفع غير موجودة", "No top-up with this OtpReference", "OtpReference");
        // A top-up that is paid or expired cannot be confirmed again.
        if (!"pending".equals(str(p, "status"))) throw bad(c, "تم استخدام هذه العملية من قبل", "This top-up is already " + str(p, "status"), "OtpReference");
        if (!stcRef.equals(str(p, "STCPayPmtReference")) || !ref.equals(str(p, "RefNum")))
            throw bad(c, "مرجع الدفع غير صحيح", "STCPayPmtReference or refNumber does not match", "STCPayPmtReference");
        // Age in seconds since creation, compared with the stored ExpiryDuration, 300 when absent;
        // e.g. 301 seconds is too late.
        long age = Instant.now().getEpochSecond() - Instant.parse(str(p, "createdAt")).getEpochSecond();
        if (age > dbl(p, "ExpiryDuration", 300)) {
            // Expiry is saved before the error, so later tries fail as "already expired" rather
            // than as expired again.
            p.addProperty("status", "expired");
            throw bad(c, "انتهت صلاحية رمز التحقق", "The OTP has expired", "OtpValue");
        }
        // Expiry is checked before the code, so a late attempt with the right code still fails as
        // expired.
        if (!otp.equals(c.state.setting("stcOtp", "1234"))) throw bad(c, "رمز التحقق غير صحيح", "Wrong OTP", "OtpValue");
        p.addProperty("status", "paid");
        p.addProperty("paidAt", now());
        // Credits grow by the amount stored at top-up time, not by anything in this body.
        put(c.me, "credits", dbl(c.me, "credits", 0) + dbl(p, "amount", 0));
        touch(c.me);
        return null;
    }

    static Object fromIncome(Ctx c) {
        double amount = positive(c, "amount"), income = dbl(c.me, "income", 0);
        // The whole amount must be covered by income; moving exactly all income is allowed and
        // leaves 0.
        if (amount > income) throw bad(c, "المبلغ أكبر من دخلك المتاح", "The amount exceeds your income (" + fmt(income) + ")", "amount");
        put(c.me, "income", income - amount);
        put(c.me, "credits", dbl(c.me, "credits", 0) + amount);
        touch(c.me);
        c.state.payments.add(json("_id", c.state.newId("pay"), "type", "recharge-from-income", "workerId", c.meId(),
                "amount", amount, "status", "done", "createdAt", now()));
        return null;
    }

    static Object withdraw(Ctx c) {
        double amount = positive(c, "amount"), income = dbl(c.me, "income", 0);
        String mobile = digits(need(c, "mobileNumber"));
        // After digits() removes "+" and spaces, the number must be 12 digits starting 9665.
        if (!mobile.matches("9665\\d{8}")) throw bad(c, "رقم الجوال غير صحيح", "mobileNumber must look like 9665XXXXXXXX", "mobileNumber");
        // Income is reduced at once even though the withdrawal record stays pending.
        if (amount > income) throw bad(c, "المبلغ أكبر من دخلك المتاح", "The amount exceeds your income (" + fmt(income) + ")", "amount");
        put(c.me, "income", income - amount);
        touch(c.me);
        c.state.payments.add(json("_id", c.state.newId("pay"), "type", "withdraw", "workerId", c.meId(), "amount", amount,
                "mobileNumber", mobile, "status", "pending", "createdAt", now()));
        return json("status", "pending", "message", c.t("تم استلام طلب السحب وسيتم التحويل خلال 3 أيام عمل",
                "Withdrawal request received; the transfer takes up to 3 working days"));
    }

    // ---------------------------------------------------------------- notifications, ads

    static Object notifications(Ctx c) {
        Set<String> types = new HashSet<>();
        if (c.q("types") != null) for (String s : c.q("types").split(",")) if (!s.isBlank()) types.add(s.trim());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : list(c.state.notifications)) {
            String w = str(n, "workerId");
            // A notification with no workerId goes to every worker; an empty types list means
            // every type.
            if ((w == null || w.equals(c.meId())) && (types.isEmpty() || types.contains(str(n, "type")))) all.add(n);
        }
        all.sort(newestFirst());
        List<JsonObject> out = new ArrayList<>();
        // Paged after filtering and sorting, 10 per page by default, and reduced to the fields the
        // list shows.
        for (JsonObject n : page(all, intQuery(c, "skip", 0), intQuery(c, "limit", 10)))
            out.add(json("_id", str(n, "_id"), "title", str(n, "title"), "createdAt", str(n, "createdAt"), "type", str(n, "type"),
                    "referenceId", str(n, "referenceId"), "clickable", bool(n, "clickable", false)));
        return toArray(out);
    }

    static Object message(Ctx c) {
        JsonObject m = State.byId(c.state.messages, c.p(0));
        if (m == null) throw err(404, "الرسالة غير موجودة", "Message " + c.p(0) + " not found", "messageId");
        // Missing title or description come back as empty strings so the client always gets both
        // keys.
        return json("title", str(m, "title") == null ? "" : str(m, "title"), "description", str(m, "description") == null ? "" : str(m, "description"));
    }

    static Object ads(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        // An ad with no "active" field counts as active; copies are returned so the response never
        // holds state objects.
        for (JsonObject a : list(c.state.ads)) if (bool(a, "active", true)) out.add(a.deepCopy());
        return toArray(out);
    }

    /**
     * Used only by the control actions; the IllegalArgumentException is what control turns into a
     * 404.
     */
    static JsonObject merge(JsonObject target, JsonObject changes) {
        if (target == null) throw new IllegalArgumentException("not found: " + str(changes, "_id"));
        // Each top-level key in the body replaces the stored value, including "_id" itself; a
        // nested object is replaced whole, not merged.
        changes.entrySet().forEach(e -> target.add(e.getKey(), e.getValue().deepCopy()));
        return target;
    }

    // ---------------------------------------------------------------- stub control (POST /_stub/{action})

    static Object control(StubServer server, Ctx c) {
        State s = c.state;
        try {
            // Unknown actions end in 404; every action except reset, fail and token looks up its
            // target by the id in the body.
            switch (c.p(0)) {
                case "reset": server.reset(); return null;
                case "fail": // {"path":"/misc/configs","status":503,"message":"down","times":1}
                    // status defaults to 500, message to "error" and times to 1; path names the
                    // route whose next calls fail.
                    server.failNext(need(c, "path"), (int) dbl(c.body, "status", 500),
                            str(c.body, "message") == null ? "error" : str(c.body, "message"), (int) dbl(c.body, "times", 1));
                    return null;
                case "assign": return s.assign(need(c, "requestId"), need(c, "workerId"));
                case "approveCosts": return s.answerCosts(need(c, "requestId"), true);
                case "rejectCosts": return s.answerCosts(need(c, "requestId"), false);
                case "confirmPostpone": return s.answerPostpone(need(c, "requestId"), true);
                case "rejectPostpone": return s.answerPostpone(need(c, "requestId"), false);
                // Rating defaults to 5 when the body has none; the comment may be absent.
                case "review": return s.review(need(c, "requestId"), dbl(c.body, "rating", 5), str(c.body, "comment"));
                case "customerCancel": return s.customerCancel(need(c, "requestId"));
                case "addRequest": return s.addRequest(c.body);
                case "addWorker": return s.addWorker(c.body);
                case "addAd": return s.addAd(c.body);
                case "addNotification":
                    // workerId is optional, and a notification without it reaches every worker, as
                    // the notifications route shows.
                    return s.addNotification(str(c.body, "workerId"), need(c, "type"), need(c, "title"), str(c.body, "description"));
                case "token": return json("token", s.tokenFor(need(c, "workerId")));
                case "updateWorker": return merge(s.worker(need(c, "_id")), c.body);   // e.g. {"_id":"w1","suspended":true}
                case "updateRequest": return merge(s.request(need(c, "_id")), c.body); // e.g. {"_id":"r101","status":"canceled"}
                default: throw err(404, "إجراء غير معروف", "Unknown stub action " + c.p(0), "action");
            }
        } catch (IllegalArgumentException e) {
            // Every IllegalArgumentException becomes a 404 naming requestId, even when a worker id
            // was the one not found.
            throw err(404, "غير موجود", e.getMessage(), "requestId");
        }
    }
}
