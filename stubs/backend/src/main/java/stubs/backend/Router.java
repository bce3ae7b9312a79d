// Stand-in for the driver backend: matches method and path patterns with {params}, checks the token and writes JSON.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Routes each request to the handler registered for its method and path, with the answer or the error body the app parses. */
final class Router implements HttpHandler {

    /** One endpoint: computes the answer (a JsonElement, a {@link Raw} body or null for an empty body) from the call. */
    interface Handler {
        Object handle(Call call);
    }

    /** A non-JSON answer, for the download endpoints. */
    record Raw(String contentType, byte[] bytes) {
    }

    /** The error answer: {@code {"error": code, "code": code, "message": ...}} plus any extra fields. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String error;
        final JsonObject extra = new JsonObject();

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }

        ApiError with(String key, Object value) {
            extra.add(key, Json.of(value));
            return this;
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("error", error);
            o.addProperty("code", error);
            o.addProperty("message", getMessage());
            extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        }
    }

    /** One part of a multipart request. */
    record Part(String name, String filename, String contentType, byte[] bytes) {
        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The request as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final String baseUrl;
        JsonElement body = JsonNull.INSTANCE;
        State.Driver driver;

        Call(String method, String path, String baseUrl) {
            this.method = method;
            this.path = path;
            this.baseUrl = baseUrl;
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String q(String name, String fallback) {
            String value = q(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        double qd(String name) {
            try {
                return Double.parseDouble(q(name));
            } catch (RuntimeException e) {
                throw new ApiError(400, "invalid_parameter", "invalid " + name);
            }
        }

        List<String> qs(String name) {
            List<String> values = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                for (String s : v.split(",")) {
                    if (!s.isBlank()) values.add(s.trim());
                }
            }
            return values;
        }

        JsonObject body() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The JSON of the part with this name, or of the "body"/"dto" part, or an empty object. */
        JsonObject partJson(String name) {
            for (Part part : parts) {
                if (part.filename() == null && part.name().equals(name)) {
                    try {
                        JsonElement e = JsonParser.parseString(part.text());
                        if (e.isJsonObject()) return e.getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        // a plain form value
                    }
                }
            }
            return new JsonObject();
        }

        String partText(String name) {
            for (Part part : parts) {
                if (part.filename() == null && part.name().equals(name)) return part.text();
            }
            return null;
        }

        State.Driver me() {
            if (driver == null) throw new ApiError(401, "unauthorized", "Full authentication is required");
            return driver;
        }
    }

    private record Route(String method, String pattern, Pattern regex, List<String> names, int auth, Handler handler) {
        int paramCount() {
            return names.size();
        }

        int literalLength() {
            return pattern.replaceAll("\\{[^}]+}", "").length();
        }
    }

    private static final Pattern PARAM = Pattern.compile("\\{([^}]+)}");
    private static final int BEARER = 0;
    private static final int BASIC = 1;
    private static final int NONE = 2;

    private final List<Route> routes = new ArrayList<>();
    private final BackendStub stub;

    Router(BackendStub stub) {
        this.stub = stub;
    }

    /** An endpoint that needs a valid Bearer token. */
    void add(String method, String pattern, Handler handler) {
        register(method, pattern, BEARER, handler);
    }

    /** An endpoint of the Basic-auth account client: no Bearer token needed, one is read when given. */
    void open(String method, String pattern, Handler handler) {
        register(method, pattern, BASIC, handler);
    }

    /** A public endpoint: no credentials at all. */
    void pub(String method, String pattern, Handler handler) {
        register(method, pattern, NONE, handler);
    }

    int size() {
        return routes.size();
    }

    private void register(String method, String pattern, int auth, Handler handler) {
        String path = pattern.startsWith("/") ? pattern : "/" + pattern;
        StringBuilder regex = new StringBuilder("^");
        List<String> names = new ArrayList<>();
        Matcher m = PARAM.matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last))).append("/?$");
        routes.add(new Route(method, path, Pattern.compile(regex.toString()), names, auth, handler));
        // literal routes first, then fewer parameters, then the longer literal text
        routes.sort(Comparator.comparingInt(Route::paramCount).thenComparing(Comparator.comparingInt(Route::literalLength).reversed()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Object answer;
            int status = 200;
            try {
                answer = dispatch(exchange);
            } catch (ApiError e) {
                status = e.status;
                answer = e.body();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = new ApiError(500, "internal_error", String.valueOf(e)).body();
            } finally {
                stub.flush();
            }
            write(exchange, status, answer);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        if (stub.state.down) throw new ApiError(503, "service_unavailable", "Service temporarily unavailable");
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Route route = null;
        Matcher match = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.regex().matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (r.method().equals(method)) {
                    route = r;
                    match = m;
                    break;
                }
            }
        }
        if (route == null) {
            if (path.startsWith("/files/") && method.equals("GET")) return stub.state.file(path.substring(7));
            throw pathKnown ? new ApiError(405, "method_not_allowed", method + " " + path)
                    : new ApiError(404, "not_found", "No endpoint " + method + " " + path);
        }
        Call call = new Call(method, path, stub.baseUrl());
        for (int i = 0; i < route.names().size(); i++) call.params.put(route.names().get(i), match.group(i + 1));
        parseQuery(exchange.getRequestURI().getRawQuery(), call.query);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type, bytes, call.parts);
        } else if (bytes.length > 0) {
            try {
                call.body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError(400, "invalid_body", "Malformed JSON request");
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        synchronized (stub.state) {
            if (auth != null && auth.startsWith("Bearer ")) {
                call.driver = stub.state.authenticate(auth.substring(7).trim());
                if (call.driver == null && route.auth() == BEARER) throw new ApiError(401, "invalid_token", "Access token expired or invalid");
            } else if (route.auth() == BEARER) {
                throw new ApiError(401, "unauthorized", "Full authentication is required");
            } else if (route.auth() == BASIC && (auth == null || !auth.startsWith("Basic "))) {
                throw new ApiError(401, "unauthorized", "Client authentication is required");
            }
            return route.handler().handle(call);
        }
    }

    private static void write(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (answer == null) {
            bytes = new byte[0];
        } else if (answer instanceof Raw raw) {
            bytes = raw.bytes();
            type = raw.contentType();
        } else {
            bytes = Json.GSON.toJson(answer instanceof JsonElement e ? e : Json.of(answer)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(String contentType, byte[] body, List<Part> into) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) throw new ApiError(400, "invalid_body", "Multipart request without boundary");
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headerEnd + 4, next - 2);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
            String name = header(headers, "name=\"([^\"]*)\"");
            String filename = header(headers, "filename=\"([^\"]*)\"");
            String type = header(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
            into.add(new Part(name == null ? "" : name, filename, type, data));
            pos = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
