// Stand-in for the app's backend server (the worker app's REST API), written for tests and the start
// command. Plain JDK HttpServer + Gson, bound to 127.0.0.1, state kept in memory (see State, Endpoints).
//   StubServer s = StubServer.start(0);   // any free port
//   s.baseUrl()  -> "http://127.0.0.1:PORT/"   (serve from the root: two app paths start with '/')
//   s.stop();
// Run alone: java -cp gson.jar:<classes+seed.json> stubserver.StubServer [port]   (default 8099)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** An error answered with the app's error body {message (ar), messageEn, errors:[{field, message}]}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int status;
        public final String ar, en, field;

        public ApiError(int status, String ar, String en, String field) {
            super(en);
            this.status = status;
            this.ar = ar;
            this.en = en;
            this.field = field;
        }
    }

    /** One call being handled. */
    static final class Ctx {
        State state;
        String method, path, lang, token;
        Map<String, String> query = new LinkedHashMap<>();
        List<String> params = new ArrayList<>();
        JsonObject body = new JsonObject();
        JsonObject me; // the authenticated worker

        String p(int i) { return params.get(i); }
        String q(String k) { return query.get(k); }
        String meId() { return State.str(me, "_id"); }
        /** Arabic or English text, by Accept-Language. */
        String t(String ar, String en) { return "en".equals(lang) ? en : ar; }
    }

    interface Handler { Object handle(Ctx c); }
    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    private static final class Failure {
        final String prefix, message;
        final int status;
        int remaining;

        Failure(String prefix, int status, String message, int times) {
            this.prefix = strip(prefix);
            this.status = status;
            this.message = message;
            this.remaining = times;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private final List<Failure> failures = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    private StubServer(State state) {
        this.state = state;
        Endpoints.register(this);
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data. */
    public static StubServer start(int port) {
        StubServer s = new StubServer(State.fromSeed());
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.server.createContext("/", s::serve);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live state; lock it (synchronized (server.state()) {...}) while changing it. */
    public State state() { return state; }
    /** Reloads seed.json, forgets tokens, failures and the call log. */
    public void reset() {
        synchronized (state) {
            state.load(State.readSeed());
            failures.clear();
        }
    }

    /** The next call whose path starts with pathPrefix (leading '/' optional) fails with this status and message. */
    public void failNext(String pathPrefix, int status, String message) { failNext(pathPrefix, status, message, 1); }
    /** Same, for the next {@code times} calls (times < 0 = until clearFailures()). */
    public void failNext(String pathPrefix, int status, String message, int times) {
        synchronized (state) { failures.add(new Failure(pathPrefix, status, message, times)); }
    }

    public void clearFailures() { synchronized (state) { failures.clear(); } }
    /** Each answer waits this many ms first, like a network, so a screen shows its loading state. */
    public volatile int latencyMs;
    /** Calls received so far: {method, path, query, token, lang (Accept-Language), body, status}. Returns a copy. */
    public JsonArray calls() { synchronized (state) { return state.calls.deepCopy(); } }
    public JsonObject addRequest(JsonObject r) { synchronized (state) { return state.addRequest(r); } }
    public JsonObject addWorker(JsonObject w) { synchronized (state) { return state.addWorker(w); } }

    public JsonObject addNotification(String workerId, String type, String title, String description) {
        synchronized (state) { return state.addNotification(workerId, type, title, description); }
    }

    public JsonObject addAd(JsonObject ad) { synchronized (state) { return state.addAd(ad); } }
    /** A valid Bearer token for the worker, without calling the login endpoint. */
    public String tokenFor(String workerId) { synchronized (state) { return state.tokenFor(workerId); } }
    public JsonObject worker(String id) { synchronized (state) { return state.worker(id); } }
    public JsonObject request(String id) { synchronized (state) { return state.request(id); } }
    /** Customer side of the lifecycle. */
    public void assign(String requestId, String workerId) { synchronized (state) { state.assign(requestId, workerId); } }
    public void approveCosts(String requestId) { synchronized (state) { state.answerCosts(requestId, true); } }
    public void rejectCosts(String requestId) { synchronized (state) { state.answerCosts(requestId, false); } }
    public void confirmPostpone(String requestId) { synchronized (state) { state.answerPostpone(requestId, true); } }
    public void rejectPostpone(String requestId) { synchronized (state) { state.answerPostpone(requestId, false); } }
    public void review(String requestId, double rating, String comment) { synchronized (state) { state.review(requestId, rating, comment); } }
    public void customerCancel(String requestId) { synchronized (state) { state.customerCancel(requestId); } }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        StubServer s = start(port);
        System.out.println("stub server on " + s.baseUrl() + "  (worker 966500000001 / 1234; GET /_stub/state)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    /** Registers a route; {x} in the path matches one segment. */
    void route(String method, String path, boolean auth, Handler h) {
        String rx = Pattern.quote(path).replaceAll("\\{[A-Za-z]+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(rx), auth, h));
    }

    static ApiError err(int status, String ar, String en, String field) { return new ApiError(status, ar, en, field); }

    private static String strip(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) {
        if (latencyMs > 0) {
            try {
                Thread.sleep(latencyMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int status = 200;
        JsonElement out;
        Ctx c = new Ctx();
        c.state = state;
        c.method = ex.getRequestMethod().toUpperCase();
        c.path = strip(ex.getRequestURI().getRawPath());
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        c.lang = lang != null && lang.toLowerCase().startsWith("en") ? "en" : "ar";
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) c.token = auth.substring(7).trim();
        JsonObject call = State.json("method", c.method, "path", "/" + c.path, "query", ex.getRequestURI().getRawQuery(), "token", c.token, "lang", lang);
        try {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                c.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!raw.isBlank()) {
                call.addProperty("body", raw);
                JsonElement b;
                try {
                    b = JsonParser.parseString(raw);
                } catch (RuntimeException e) {
                    throw err(400, "صيغة الطلب غير صحيحة", "Malformed JSON body", "body");
                }
                if (!b.isJsonObject()) throw err(400, "صيغة الطلب غير صحيحة", "The body must be a JSON object", "body");
                c.body = b.getAsJsonObject();
                call.add("body", c.body);
            }
            synchronized (state) {
                if (!c.path.startsWith("_stub")) state.calls.add(call);
                out = dispatch(c).deepCopy(); // detached from the live state before serializing
            }
        } catch (ApiError e) {
            status = e.status;
            out = errorBody(e, c.lang);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = errorBody(err(500, "خطأ في الخادم", "Server error: " + e, "server"), c.lang);
        } catch (IOException e) {
            status = 400;
            out = errorBody(err(400, "تعذرت قراءة الطلب", "Cannot read the request", "body"), c.lang);
        }
        synchronized (state) { call.addProperty("status", status); }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            os.write(bytes);
        } catch (IOException ignored) {
            // client went away
        }
    }

    static JsonObject errorBody(ApiError e, String lang) {
        JsonArray errors = new JsonArray();
        errors.add(State.json("field", e.field == null ? "general" : e.field, "message", "en".equals(lang) ? e.en : e.ar));
        return State.json("message", e.ar, "messageEn", e.en, "errors", errors);
    }

    private JsonElement dispatch(Ctx c) {
        if (!c.path.startsWith("_stub")) {
            for (Iterator<Failure> it = failures.iterator(); it.hasNext(); ) {
                Failure f = it.next();
                if (!c.path.startsWith(f.prefix)) continue;
                if (f.remaining > 0 && --f.remaining == 0) it.remove();
                throw err(f.status, f.message, f.message, "general");
            }
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(c.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) c.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            if (r.auth) authenticate(c);
            Object res = r.handler.handle(c);
            if (res == null) return new JsonObject();
            return res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res);
        }
        if (pathKnown) throw err(405, "الطريقة غير مدعومة", "Method " + c.method + " not allowed on /" + c.path, "method");
        throw err(404, "الرابط غير موجود", "No endpoint /" + c.path, "path");
    }

    private void authenticate(Ctx c) {
        String id = c.token == null ? null : state.tokens.get(c.token);
        JsonObject w = state.worker(id);
        if (w == null)
            throw err(401, "انتهت الجلسة، الرجاء تسجيل الدخول", c.token == null ? "Missing token" : "Invalid or expired token", "authorization");
        if (!State.bool(w, "active", true))
            throw err(401, "تم إيقاف الحساب، الرجاء تسجيل الدخول", "The account is blocked", "authorization");
        if (State.bool(w, "suspended", false))
            throw err(409, "الحساب موقوف مؤقتاً، تواصل مع الدعم", "The account is suspended; contact support", "account");
        c.me = w;
    }
}
