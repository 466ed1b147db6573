// Stand-in for the school's REST backend, the region look-up and the configuration service: the
// router. It matches METHOD + raw path exactly as server/AppApi.java writes it (doubled slashes,
// missing trailing slashes and upper case kept), checks the AuthToken header where a route asks
// for it, reads the JSON body (a multipart body stays raw) and query, and writes the JSON answer
// (or a file's bytes). Unknown calls get 404 and a log line naming the call.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Router implements HttpHandler {

    /** NONE: open call (region, configuration, login). TOKEN: needs a live AuthToken header. */
    public enum Auth { NONE, TOKEN }

    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call);
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method, path;
        public final Map<String, String> query;
        public final JsonObject body;           // null when the request had no body
        public final JsonArray bodyArray;       // set instead of body when the JSON body is an array (a list of beans)
        public final byte[] raw;                // the body as sent (multipart uploads)
        public final Store.Session session;     // set for Auth.TOKEN routes
        public final String remoteAddress;
        private final HttpExchange exchange;

        Call(HttpExchange ex, String path, Map<String, String> query, JsonObject body, JsonArray bodyArray, byte[] raw, Store.Session session) {
            this.exchange = ex;
            this.bodyArray = bodyArray;
            this.raw = raw;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.query = query;
            this.body = body;
            this.session = session;
            this.remoteAddress = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        public String query(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** Every value of a query name, in order (AppApi sends eventType twice on one call). */
        public List<String> queryAll(String name) {
            List<String> all = new ArrayList<>();
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null) return all;
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    all.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return all;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * The parts of a multipart body, in order, or null when the Content-Type names no boundary.
         * ISO-8859-1 maps bytes to chars one to one, so the parts' bytes survive the split.
         */
        public List<Part> parts() {
            String type = header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0 || raw == null) return null;
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            String body = new String(raw, StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);   // the part ends with CRLF
                parts.add(new Part(match(headers, "\\bname=\"([^\"]*)\""), match(headers, "filename=\"([^\"]*)\""),
                        match(headers, "Content-Type: *([^\r\n]*)"), bytes));
            }
            return parts;
        }

        private static String match(String headers, String regex) {
            Matcher m = Pattern.compile(regex).matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        /** A string member of the JSON body, null when absent, JSON null or blank. */
        public String bodyString(String name) {
            if (body == null || !body.has(name) || body.get(name).isJsonNull()) return null;
            String v = body.get(name).getAsString();
            return v.isBlank() ? null : v;
        }
    }

    /** One part of a multipart body: its form name, file name and content type (null when its headers have none) and its bytes. */
    public static final class Part {
        public final String name, fileName, contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** An answer: HTTP status, JSON body and a note for the log line. */
    public static final class Reply {
        final int status;
        final JsonElement json;
        final String note;
        byte[] file;          // a file's bytes, answered instead of json
        String fileType;

        private Reply(int status, JsonElement json, String note) {
            this.status = status;
            this.json = json;
            this.note = note;
        }

        public static Reply ok(JsonElement json, String note) {
            return new Reply(200, json, note);
        }

        /** A file's bytes with their content type (a download, an image). */
        public static Reply file(byte[] data, String contentType, String note) {
            Reply r = new Reply(200, null, note);
            r.file = data;
            r.fileType = contentType;
            return r;
        }

        public static Reply of(int status, JsonElement json, String note) {
            return new Reply(status, json, note);
        }

        /** An error body the app's APIError reads (statusCode, message), plus status=false. */
        public static Reply error(int httpStatus, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("statusCode", httpStatus);
            o.addProperty("message", message);
            return new Reply(httpStatus, o, message);
        }
    }

    private static final class Route {
        final String method, path;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int LOG_KEEP = 500;

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();   // key: METHOD + " " + path
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    Router(Store store) {
        this.store = store;
    }

    public Router get(String path, Auth auth, Handler h) {
        return add("GET", path, auth, h);
    }

    public Router post(String path, Auth auth, Handler h) {
        return add("POST", path, auth, h);
    }

    public Router put(String path, Auth auth, Handler h) {
        return add("PUT", path, auth, h);
    }

    public synchronized Router add(String method, String path, Auth auth, Handler h) {
        String key = method + " " + path;
        // several areas serve the same shared call (students, timetable): the first one registered answers it
        routes.putIfAbsent(key, new Route(method, path, auth, h));
        return this;
    }

    void forgetRequests() {
        log.clear();
    }

    /**
     * One path that two areas share with different meanings (school channel notices and school events
     * both use getschoolevents): calls that match go to this handler, the others to the one registered.
     */
    public synchronized void either(String method, String path, java.util.function.Predicate<Call> mine, Handler h) {
        Route other = routes.get(method + " " + path);
        if (other == null) {
            add(method, path, Auth.TOKEN, h);
            return;
        }
        routes.put(method + " " + path, new Route(method, path, other.auth, c -> mine.test(c) ? h.handle(c) : other.handler.handle(c)));
    }

    /** A handler that adds to the answer of the handler registered before it. */
    public interface Extension {
        Reply handle(Call call, Handler registered);
    }

    /** Lets an area add its own fields to a shared call's answer (a student's medical profile, say). */
    public synchronized void extend(String method, String path, Extension h) {
        Route other = routes.get(method + " " + path);
        routes.put(method + " " + path, new Route(method, path, other.auth, c -> h.handle(c, other.handler)));
    }

    /** "METHOD path -> status (note)" lines of the latest requests, oldest first. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Reply reply;
        try {
            reply = dispatch(ex, method, path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "backend stand-in failed: " + e);
        }
        byte[] bytes = reply.file != null ? reply.file : GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.file != null ? reply.fileType : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        String line = method + " " + path + " -> " + reply.status + (reply.note == null ? "" : " (" + reply.note + ")");
        System.out.println("[backend] " + line);
        synchronized (log) {
            log.add(line);
            if (log.size() > LOG_KEEP) log.remove(0);
        }
    }

    private Reply dispatch(HttpExchange ex, String method, String path) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        Route route;
        boolean otherMethod = false;
        synchronized (this) {
            route = routes.get(method + " " + path);
            if (route == null) {
                for (Route r : routes.values()) otherMethod |= r.path.equals(path);
            }
        }
        if (route == null) {
            if (otherMethod) return Reply.error(405, "method " + method + " not allowed on " + path);
            String near = nearMiss(method, path);
            return Reply.error(404, "no stand-in handler yet for " + method + " " + path
                    + (near == null ? " (add it in stubs/backend/<Area>Api.java)" : "; a route differs only in slashes or case: " + near));
        }

        Store.Session session = null;
        if (route.auth == Auth.TOKEN) {
            String token = ex.getRequestHeaders().getFirst("AuthToken");
            session = store.session(token);
            if (session == null) {
                return Reply.error(401, token == null || token.isEmpty() ? "AuthToken header missing" : "Invalid auth token");
            }
            if (session.expired()) {
                // the same text as App_Constants.TOKEN_EXPIRED_MESSAGE
                return Reply.error(401, "Auth token is expired");
            }
        }

        JsonObject body = null;
        JsonArray bodyArray = null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
                else if (e.isJsonArray()) bodyArray = e.getAsJsonArray();
                else if (!e.isJsonNull()) return Reply.error(400, "the body is not a JSON object");
            } catch (JsonParseException e) {
                return Reply.error(400, "the body is not JSON: " + e.getMessage());
            }
        }
        return route.handler.handle(new Call(ex, path, parseQuery(ex.getRequestURI().getRawQuery()), body, bodyArray, raw, session));
    }

    /** A registered route equal to this call once slashes and case are normalised, or null. */
    private synchronized String nearMiss(String method, String path) {
        String want = normalise(path);
        for (Route r : routes.values()) {
            if (r.method.equals(method) && normalise(r.path).equals(want)) return r.method + " " + r.path;
        }
        return null;
    }

    private static String normalise(String p) {
        String s = p.replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return q;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);   // the first one wins when a name repeats (AppApi sends eventType twice)
        }
        return q;
    }
}
