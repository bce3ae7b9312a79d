// Stand-in for the chat server: the REST calls of the app's chat client, served from ChatState.
package stubs.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import stubs.chat.ChatState.ApiError;
import stubs.chat.ChatState.App;
import stubs.chat.ChatState.Channel;
import stubs.chat.ChatState.User;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Routes REST calls by path. Fixed segments compare without case, '_' and '-', and anything
 * before the first known root (users, group_channels, storage), such as a version, is skipped.
 * A caller is known by any header that carries a session key from a LOGI.
 */
final class RestApi implements HttpHandler {

    private static final Set<String> ROOTS = Set.of("users", "groupchannels", "storage");

    private record StoredFile(String name, String type, byte[] bytes) {
    }

    private record Part(String fileName, String type, byte[] bytes) {
    }

    /** One parsed request: method, path segments, query, JSON or form body, and the caller's session. */
    private record Call(String method, List<String> path, Map<String, List<String>> query, JsonObject body,
                        Map<String, Part> parts, String[] session, String appId, String host) {
        boolean is(String m, String... pattern) {
            if (!method.equals(m) || path.size() != pattern.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(key(path.get(i)))) return false;
            }
            return true;
        }

        String at(int i) {
            return path.get(i);
        }

        String viewer() {
            if (session != null) return session[1];
            String q = ChatState.first(query, "user_id");
            return q != null ? q : ChatState.str(body, "user_id");
        }
    }

    private final ChatState state;
    /**
     * Uploaded files are held only in this map, so they are lost when the process stops, and their
     * URLs point back at this stub's own host; the hosted chat service keeps uploads in its own
     * storage instead.
     */
    private final Map<String, StoredFile> files = new HashMap<>();

    RestApi(ChatState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            try {
                Call call = parse(ex);
                if (call.is("GET")) {
                    // The client's warm-up call on the bare host: nothing to serve but an answer.
                    reply(ex, 200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (call.is("GET", "storage", "file", "*", "*") || call.is("GET", "storage", "file", "*")) {
                    StoredFile f;
                    synchronized (state) {
                        f = files.get(call.at(2));
                    }
                    if (f == null) throw new ApiError(404, 400201, "File not found");
                    reply(ex, 200, f.type(), f.bytes());
                    return;
                }
                JsonElement out;
                synchronized (state) {
                    out = route(call);
                }
                reply(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (ApiError e) {
                reply(ex, e.status, "application/json; charset=utf-8", e.json().toString().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                ApiError err = new ApiError(400, 400100, "Bad request: " + e);
                reply(ex, err.status, "application/json; charset=utf-8", err.json().toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private JsonElement route(Call c) {
        App app = state.appFor(c.appId() != null ? c.appId() : ChatState.str(c.body(), "app_id"), c.session());
        List<String> p = c.path();
        if (c.is("POST", "users", "*", "authentication") || c.is("POST", "users", "*", "auth")) {
            ChatState.Login login = state.login(app.id, p.get(1), null);
            return state.loginJson(login.user(), login.key());
        }
        if (c.is("POST", "users", "*", "sessionkey")) {
            JsonObject o = new JsonObject();
            o.addProperty("key", state.newSession(app, state.user(app, p.get(1))));
            o.add("services", ChatState.toArray(List.of("chat")));
            return o;
        }
        if (c.is("GET", "users", "*")) return state.userJson(state.user(app, p.get(1)));
        if (c.is("PUT", "users", "*")) {
            User u = state.user(app, p.get(1));
            JsonObject body = c.body();
            Part image = c.parts().get("profile_file");
            if (image != null) body.addProperty("profile_url", store(c, image));
            state.updateUser(u, body);
            return state.userJson(u);
        }
        if (c.is("GET", "users", "*", "mygroupchannels")) return state.myChannels(app, p.get(1), c.query());
        if (c.is("PUT", "users", "*", "markasreadall")) {
            User u = state.user(app, p.get(1));
            List<String> urls = ChatState.strings(c.body(), "channel_urls");
            for (Channel ch : List.copyOf(app.channels.values())) {
                if (ch.members.containsKey(u.id) && (urls.isEmpty() || urls.contains(ch.url))) state.markRead(app, ch, u);
            }
            return new JsonObject();
        }
        if (c.is("POST", "users", "*", "push", "*")) {
            String type = p.get(3).toLowerCase(Locale.ROOT);
            String token = ChatState.str(c.body(), "gcm".equals(type) || type.startsWith("apns") ? "gcm_reg_token" : "huawei_device_token");
            if (token == null) token = ChatState.str(c.body(), "token");
            return state.registerPushToken(app, state.user(app, p.get(1)), type, token, ChatState.bool(c.body(), "is_unique", false));
        }
        if (c.is("PUT", "users", "*", "push", "*", "*")) {
            return state.registerPushToken(app, state.user(app, p.get(1)), p.get(3).toLowerCase(Locale.ROOT), p.get(4), false);
        }
        if (c.is("DELETE", "users", "*", "push", "*", "*")) {
            return state.unregisterPushToken(app, state.user(app, p.get(1)), p.get(3).toLowerCase(Locale.ROOT), p.get(4));
        }
        if (c.is("DELETE", "users", "*", "push")) return state.unregisterPushToken(app, state.user(app, p.get(1)), null, null);
        if (c.is("GET", "users", "*", "push", "*", "devicetokens")) {
            return state.pushTokens(state.user(app, p.get(1)), p.get(3).toLowerCase(Locale.ROOT));
        }
        if (c.is("POST", "groupchannels")) return state.createChannel(app, c.body(), c.viewer());
        if (c.is("GET", "groupchannels")) {
            String viewer = c.viewer();
            if (viewer == null) throw new ApiError(400, 400100, "user_id is required");
            return state.myChannels(app, viewer, c.query());
        }
        if (c.is("POST", "storage", "file")) {
            Part file = c.parts().get("file");
            if (file == null) throw new ApiError(400, 400100, "file is required");
            JsonObject o = new JsonObject();
            o.addProperty("url", store(c, file));
            o.addProperty("file_name", file.fileName());
            o.addProperty("file_type", file.type());
            o.addProperty("file_size", file.bytes().length);
            o.addProperty("require_auth", false);
            o.add("thumbnails", new JsonArray());
            return o;
        }
        // Any path not routed above gets a 404 here and a line on stderr, even where the real chat
        // service offers that endpoint.
        if (p.size() < 2 || !key(p.get(0)).equals("groupchannels")) throw notFound(c);
        return channelRoute(c, app, state.channel(app, p.get(1)));
    }

    private JsonElement channelRoute(Call c, App app, Channel ch) {
        String viewer = c.viewer();
        if (c.is("GET", "groupchannels", "*")) {
            return state.channelJson(ch, viewer, !"false".equals(ChatState.first(c.query(), "member")));
        }
        if (c.is("PUT", "groupchannels", "*")) {
            state.update(ch, c.body());
            return state.channelJson(ch, viewer, true);
        }
        if (c.is("DELETE", "groupchannels", "*")) {
            app.channels.remove(ch.url);
            return new JsonObject();
        }
        if (c.is("GET", "groupchannels", "*", "members")) return state.members(ch, c.query());
        if (c.is("POST", "groupchannels", "*", "invite")) {
            state.addMembers(app, ch, ChatState.strings(c.body(), "user_ids"), app.nextTs());
            return state.channelJson(ch, viewer, true);
        }
        if (c.is("PUT", "groupchannels", "*", "join")) {
            state.addMembers(app, ch, List.of(requireViewer(viewer)), app.nextTs());
            return state.channelJson(ch, viewer, true);
        }
        if (c.is("PUT", "groupchannels", "*", "leave")) {
            state.member(ch, requireViewer(viewer));
            ch.members.remove(viewer);
            return new JsonObject();
        }
        if (c.is("PUT", "groupchannels", "*", "hide") || c.is("DELETE", "groupchannels", "*", "hide")) {
            state.member(ch, requireViewer(viewer)).hidden = c.method().equals("PUT");
            return new JsonObject();
        }
        if (c.is("PUT", "groupchannels", "*", "messages", "markasread")) {
            state.markRead(app, ch, state.user(app, requireViewer(viewer)));
            return new JsonObject();
        }
        if (c.is("PUT", "groupchannels", "*", "messages", "markasdelivered")) {
            state.markDelivered(app, ch, state.user(app, requireViewer(viewer)));
            return new JsonObject();
        }
        if (c.is("GET", "groupchannels", "*", "messagesgap") || c.is("GET", "groupchannels", "*", "messages", "gap")) {
            return state.gap(ch, c.query());
        }
        if (c.is("GET", "groupchannels", "*", "messages")) return state.messages(ch, c.query());
        if (c.is("POST", "groupchannels", "*", "messages")) {
            String type = ChatState.strOr(c.body(), "message_type", "MESG").toUpperCase(Locale.ROOT);
            if (!type.equals("MESG") && !type.equals("FILE")) throw new ApiError(400, 400100, "Unknown message_type " + type);
            ChatState.Message m = state.send(app, ch, state.user(app, requireViewer(viewer)), type, c.body());
            JsonObject json = state.messageJson(m);
            if (!m.reqId.isEmpty()) json.addProperty("req_id", m.reqId);
            return json;
        }
        if (c.path().size() == 4 && key(c.at(2)).equals("messages")) {
            long id = ChatState.parseLong(c.at(3), -1);
            if (c.is("GET", "groupchannels", "*", "messages", "*")) return state.messageJson(state.message(ch, id));
            if (c.is("PUT", "groupchannels", "*", "messages", "*")) {
                return state.edit(app, ch, state.user(app, requireViewer(viewer)), id, c.body());
            }
            if (c.is("DELETE", "groupchannels", "*", "messages", "*")) {
                state.delete(app, ch, state.user(app, requireViewer(viewer)), id);
                return new JsonObject();
            }
        }
        throw notFound(c);
    }

    private static String requireViewer(String viewer) {
        if (viewer == null || viewer.isEmpty()) throw new ApiError(400, 400100, "user_id is required");
        return viewer;
    }

    private static ApiError notFound(Call c) {
        System.err.println("chat stub: no route for " + c.method() + " /" + String.join("/", c.path()));
        return new ApiError(404, 400201, "Not found: " + c.method() + " /" + String.join("/", c.path()));
    }

    private String store(Call c, Part part) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, new StoredFile(part.fileName(), part.type(), part.bytes()));
        return "http://" + c.host() + "/storage/file/" + id + "/"
            + URLEncoder.encode(part.fileName(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---- parsing

    private Call parse(HttpExchange ex) throws IOException {
        List<String> path = new ArrayList<>();
        for (String seg : ex.getRequestURI().getRawPath().split("/")) {
            if (!seg.isEmpty()) path.add(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        int root = 0;
        while (root < path.size() && !ROOTS.contains(key(path.get(root)))) root++;
        if (root < path.size()) path = path.subList(root, path.size());
        Map<String, List<String>> query = query(ex.getRequestURI().getRawQuery());
        String[] session = null;
        synchronized (state) {
            for (List<String> values : ex.getRequestHeaders().values()) {
                for (String v : values) {
                    if (state.session(v) != null) session = state.session(v);
                }
            }
        }
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        JsonObject body = new JsonObject();
        Map<String, Part> parts = Map.of();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parts = multipart(bytes, ex.getRequestHeaders().getFirst("Content-Type"));
            for (Map.Entry<String, Part> e : parts.entrySet()) {
                if (e.getValue().fileName() == null) body.addProperty(e.getKey(), new String(e.getValue().bytes(), StandardCharsets.UTF_8));
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            for (Map.Entry<String, List<String>> e : query(text).entrySet()) body.addProperty(e.getKey(), e.getValue().get(0));
        } else if (text.startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return new Call(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, query, body, parts, session,
            ex.getRequestHeaders().getFirst("App-Id"), host);
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = null;
        for (String param : contentType.split(";")) {
            String t = param.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String name = null;
            String fileName = null;
            String type = "application/octet-stream";
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) type = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                }
            }
            if (name != null) parts.put(name, new Part(fileName, type, Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String p : header.split(";")) {
            String t = p.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A path segment as routes compare it: lower case, without '_' and '-'. */
    static String key(String segment) {
        return segment.toLowerCase(Locale.ROOT).replace("_", "").replace("-", "");
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
