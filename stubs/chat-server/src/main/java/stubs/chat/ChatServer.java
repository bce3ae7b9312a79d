// Stand-in for the chat server: starts the REST and WebSocket sides on loopback and gives tests a handle.
package stubs.chat;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The chat server that the app's chat client talks to: REST on one loopback port, the WebSocket
 * on another, with applications, users, channels, members and messages in memory.
 *
 * <pre>
 * ChatServer chat = ChatServer.start(0);
 * chat.createChannel(appId, "ride_42", "Ride 42", driverId, riderId);
 * chat.postMessage(appId, "ride_42", riderId, "I'm at the gate");
 * </pre>
 */
public final class ChatServer implements AutoCloseable {

    private final ChatState state;
    private final HttpServer http;
    private final SocketApi ws;

    private ChatServer(ChatState state, HttpServer http, SocketApi ws) {
        this.state = state;
        this.http = http;
        this.ws = ws;
    }

    /** REST on port and the WebSocket on port + 1; 0 takes two free ports. */
    public static ChatServer start(int port) {
        return start(port, port == 0 ? 0 : port + 1);
    }

    public static ChatServer start(int httpPort, int wsPort) {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ChatState state = new ChatState();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            http.createContext("/", new RestApi(state));
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "chat-stub-http");
                t.setDaemon(true);
                return t;
            }));
            SocketApi ws = new SocketApi(new InetSocketAddress(loopback, wsPort), state);
            state.sink = ws;
            http.start();
            try {
                ws.startAndWait();
            } catch (Exception e) {
                http.stop(0);
                throw e;
            }
            return new ChatServer(state, http, ws);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("chat stub did not start", e);
        }
    }

    /** Base URL of the REST side, e.g. http://127.0.0.1:8090. */
    public String apiUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Host URL of the WebSocket side, e.g. ws://127.0.0.1:8091; the client appends /?p=...&ai=...&user_id=... */
    public String wsUrl() {
        return "ws://" + ws.getAddress().getAddress().getHostAddress() + ":" + ws.getPort();
    }

    /** Creates a group channel with these members (users are created as needed) and returns its url. */
    public String createChannel(String appId, String channelUrl, String name, String... userIds) {
        JsonObject body = new JsonObject();
        body.addProperty("channel_url", channelUrl);
        body.addProperty("name", name);
        body.add("user_ids", ChatState.toArray(List.of(userIds)));
        synchronized (state) {
            return state.createChannel(state.app(appId), body, null).get("channel_url").getAsString();
        }
    }

    /** Sets a user's nickname, creating the user when needed. */
    public void setNickname(String appId, String userId, String nickname) {
        JsonObject body = new JsonObject();
        body.addProperty("nickname", nickname);
        synchronized (state) {
            ChatState.App app = state.app(appId);
            state.updateUser(state.user(app, userId), body);
        }
    }

    /**
     * Posts a text message as userId (joining the channel if needed) and delivers it to the
     * channel's connected members. Returns the message id.
     */
    public long postMessage(String appId, String channelUrl, String userId, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        synchronized (state) {
            ChatState.App app = state.app(appId);
            ChatState.Channel channel = state.channel(app, channelUrl);
            state.addMembers(app, channel, List.of(userId), app.nextTs());
            return state.send(app, channel, state.user(app, userId), "MESG", body).id;
        }
    }

    /** The channel's messages, oldest first, as "userId: text". */
    public List<String> messages(String appId, String channelUrl) {
        synchronized (state) {
            return state.channel(state.app(appId), channelUrl).messages.stream()
                .map(m -> m.sender.id + ": " + (m.file != null ? m.file.get("url").getAsString() : m.text))
                .toList();
        }
    }

    /** The members that are typing in the channel now, as the server last heard (TPST/TPEN). */
    public List<String> typingUsers(String appId, String channelUrl) {
        synchronized (state) {
            return List.copyOf(state.channel(state.app(appId), channelUrl).typing);
        }
    }

    /** Makes userId start or stop typing in the channel, as if its client sent TPST or TPEN. */
    public void setTyping(String appId, String channelUrl, String userId, boolean typing) {
        synchronized (state) {
            ChatState.App app = state.app(appId);
            state.typing(app, state.channel(app, channelUrl), state.user(app, userId), typing);
        }
    }

    /**
     * Where pushes go: a message for a member with no open socket is handed to listener with the
     * member's device token and the push's data keys ("message" and the "sendbird" JSON).
     */
    public void setPushListener(PushListener listener) {
        synchronized (state) {
            state.pusher = listener::onPush;
        }
    }

    /** Receives the pushes the server sends to members' devices. */
    public interface PushListener {
        void onPush(String appId, String userId, String pushToken, Map<String, String> data);
    }

    /** Whether the user has an open socket. */
    public boolean isConnected(String appId, String userId) {
        return ws.isConnected(appId, userId);
    }

    @Override
    public void close() {
        http.stop(0);
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts on the given ports (default 8090, WebSocket on the next port) and prints the URLs. */
    public static void main(String[] args) {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : httpPort == 0 ? 0 : httpPort + 1;
        ChatServer server = start(httpPort, wsPort);
        System.out.println("chat api " + server.apiUrl());
        System.out.println("chat ws  " + server.wsUrl());
    }
}
