// Stand-in for the chat server: the WebSocket commands of the app's chat client, served from ChatState.
package stubs.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import stubs.chat.ChatState.ApiError;
import stubs.chat.ChatState.App;
import stubs.chat.ChatState.Channel;
import stubs.chat.ChatState.User;

import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * On open it logs the user in from the connect URL (ai, user_id) or the session key header and
 * sends LOGI. Then it reads one command a line, "TYPE{json}", and answers in the same form,
 * copying the command's req_id into the answer that acknowledges it.
 */
final class SocketApi extends WebSocketServer implements ChatState.Sink {

    private record Conn(String appId, String userId) {
    }

    private final ChatState state;
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    SocketApi(InetSocketAddress address, ChatState state) {
        super(address);
        this.state = state;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    void startAndWait() throws Exception {
        start();
        started.await();
        if (startError != null) throw startError;
    }

    boolean isConnected(String appId, String userId) {
        return !sockets.getOrDefault(appId + '\n' + userId, Set.of()).isEmpty();
    }

    @Override
    public void toUser(String appId, String userId, String frame) {
        for (WebSocket ws : sockets.getOrDefault(appId + '\n' + userId, Set.of())) {
            if (ws.isOpen()) ws.send(frame);
        }
    }

    @Override
    public void onOpen(WebSocket ws, ClientHandshake handshake) {
        Map<String, List<String>> q = RestApi.query(queryOf(handshake.getResourceDescriptor()));
        String sessionKey = null;
        for (Iterator<String> it = handshake.iterateHttpFields(); it.hasNext(); ) {
            String name = it.next();
            if (name.toUpperCase(Locale.ROOT).endsWith("-WS-AUTH")) sessionKey = handshake.getFieldValue(name);
        }
        JsonObject answer;
        synchronized (state) {
            try {
                ChatState.Login login = state.login(ChatState.first(q, "ai"), ChatState.first(q, "user_id"), sessionKey);
                Conn conn = new Conn(login.app().id, login.user().id);
                ws.setAttachment(conn);
                sockets.computeIfAbsent(conn.appId() + '\n' + conn.userId(), k -> ConcurrentHashMap.newKeySet()).add(ws);
                state.online(login.app(), login.user(), true);
                answer = state.loginJson(login.user(), login.key());
            } catch (ApiError e) {
                answer = e.json();
            }
        }
        ws.send(ChatState.frame("LOGI", answer));
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        for (String line : text.split("\n")) {
            if (line.length() < 4) continue;
            String type = line.substring(0, 4);
            String rest = line.substring(4).trim();
            JsonObject body = rest.startsWith("{") ? JsonParser.parseString(rest).getAsJsonObject() : new JsonObject();
            String reqId = ChatState.strOr(body, "req_id", "");
            JsonObject answer;
            String answerType = type.equals("PING") ? "PONG" : type;
            synchronized (state) {
                try {
                    answer = command(ws.getAttachment(), type, body);
                } catch (ApiError e) {
                    answer = e.json();
                    answerType = "EROR";
                }
            }
            if (answer != null) {
                answer.addProperty("req_id", reqId);
                ws.send(ChatState.frame(answerType, answer));
            }
        }
    }

    /** Carries out one command; returns the answer for the sending socket, or null when none is due. */
    private JsonObject command(Conn conn, String type, JsonObject body) {
        if (conn == null) throw new ApiError(401, 400108, "Not logged in");
        App app = state.app(conn.appId());
        User user = state.user(app, conn.userId());
        String reqId = ChatState.strOr(body, "req_id", "");
        switch (type) {
            case "PING":
                return new JsonObject();
            case "LOGI": {
                JsonObject json = state.loginJson(user, state.newSession(app, user));
                json.add("new_key", json.get("key"));
                return json;
            }
            case "MESG":
            case "FILE":
                state.send(app, channel(app, body), user, type, body);
                return null;
            case "MEDI":
            case "FEDI":
                state.edit(app, channel(app, body), user, body.get("msg_id").getAsLong(), body);
                return null;
            case "READ":
                return state.markRead(app, channel(app, body), user);
            case "TPST":
            case "TPEN": {
                long ts = state.typing(app, channel(app, body), user, type.equals("TPST"));
                if (reqId.isEmpty()) return null;
                JsonObject ack = new JsonObject();
                ack.addProperty("channel_url", ChatState.str(body, "channel_url"));
                ack.addProperty("ts", ts);
                return ack;
            }
            case "MACK":
                return null;
            // Any other command, which the real chat service may serve, is refused here, and
            // onMessage sends the refusal back as an EROR frame.
            default:
                throw new ApiError(400, 400100, "Command " + type + " is not served");
        }
    }

    private Channel channel(App app, JsonObject body) {
        String url = ChatState.str(body, "channel_url");
        if (url == null) throw new ApiError(400, 400100, "channel_url is required");
        return state.channel(app, url);
    }

    @Override
    public void onClose(WebSocket ws, int code, String reason, boolean remote) {
        Conn conn = ws.getAttachment();
        if (conn == null) return;
        Set<WebSocket> set = sockets.get(conn.appId() + '\n' + conn.userId());
        if (set != null) set.remove(ws);
        synchronized (state) {
            App app = state.app(conn.appId());
            state.online(app, state.user(app, conn.userId()), false);
        }
    }

    @Override
    public void onError(WebSocket ws, Exception ex) {
        if (ws == null) {
            startError = ex;
            started.countDown();
        } else {
            System.err.println("chat stub: socket error " + ex);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    private static String queryOf(String resource) {
        int i = resource == null ? -1 : resource.indexOf('?');
        return i < 0 ? "" : resource.substring(i + 1);
    }
}
