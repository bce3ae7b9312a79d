// Stand-in for the chat server: applications, users, channels, members and messages held in memory.
package stubs.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

/**
 * The chat server's state and the JSON that the client reads. Every method is called with the
 * instance locked; frames for connected users go out through {@link #sink}.
 */
final class ChatState {

    /** Delivers a frame (four-letter type, JSON, newline) to every open socket of a user. */
    interface Sink {
        void toUser(String appId, String userId, String frame);
    }

    /** Hands a push to a device's push service: the device token and the push's data keys. */
    interface Pusher {
        void push(String appId, String userId, String token, Map<String, String> data);
    }

    /** A refused request: HTTP status, the client's error code and a message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("error", true);
            o.addProperty("code", code);
            o.addProperty("message", getMessage());
            return o;
        }
    }

    static final class App {
        final String id;
        final Map<String, User> users = new LinkedHashMap<>();
        final Map<String, Channel> channels = new LinkedHashMap<>();
        long lastMessageId;
        long lastTs;

        App(String id) {
            this.id = id;
        }

        /** Milliseconds, strictly increasing within the application. */
        long nextTs() {
            lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
            return lastTs;
        }
    }

    static final class User {
        final String id;
        String nickname = "";
        String profileUrl = "";
        final Map<String, String> metadata = new LinkedHashMap<>();
        final Map<String, Set<String>> pushTokens = new LinkedHashMap<>();
        long tokensDeletedAt;
        long lastSeenAt;
        int sockets;

        User(String id) {
            this.id = id;
        }
    }

    static final class Member {
        final User user;
        final long joinedAt;
        long readTs;
        long deliveredTs;
        boolean operator;
        boolean hidden;

        Member(User user, long joinedAt) {
            this.user = user;
            this.joinedAt = joinedAt;
            this.readTs = joinedAt;
        }
    }

    static final class Channel {
        final String appId;
        final String url;
        final long createdAt;
        final User createdBy;
        String name = "";
        String coverUrl = "";
        String customType = "";
        String data = "";
        boolean distinct;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
        /** Members typing now: TPST adds the sender, TPEN removes it. */
        final Set<String> typing = new LinkedHashSet<>();

        Channel(String appId, String url, long createdAt, User createdBy) {
            this.appId = appId;
            this.url = url;
            this.createdAt = createdAt;
            this.createdBy = createdBy;
        }

        Message last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    static final class Message {
        final long id;
        final String type;
        final Channel channel;
        final User sender;
        final long createdAt;
        long updatedAt;
        String text = "";
        String data = "";
        String customType = "";
        String reqId = "";
        String mentionType = "users";
        List<String> mentioned = List.of();
        long parentId;
        JsonObject file;

        Message(long id, String type, Channel channel, User sender, long createdAt) {
            this.id = id;
            this.type = type;
            this.channel = channel;
            this.sender = sender;
            this.createdAt = createdAt;
        }
    }

    /** Who logged in, and the session key. */
    record Login(App app, User user, String key) {
    }

    private final Map<String, App> apps = new LinkedHashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();
    Sink sink = (appId, userId, frame) -> { };
    Pusher pusher = (appId, userId, token, data) -> { };

    // ---- look-ups

    App app(String id) {
        return apps.computeIfAbsent(id == null || id.isEmpty() ? "default" : id, App::new);
    }

    /** The application named by id, else the one a session names, else the first one seen. */
    App appFor(String id, String[] session) {
        if (id != null && !id.isEmpty()) return app(id);
        if (session != null) return app(session[0]);
        return apps.isEmpty() ? app(null) : apps.values().iterator().next();
    }

    User user(App app, String id) {
        if (id == null || id.isEmpty()) throw new ApiError(400, 400100, "user_id is required");
        return app.users.computeIfAbsent(id, User::new);
    }

    Channel channel(App app, String url) {
        Channel c = app.channels.get(url);
        if (c == null) throw new ApiError(404, 400201, "Channel not found: " + url);
        return c;
    }

    Message message(Channel c, long id) {
        for (Message m : c.messages) {
            if (m.id == id) return m;
        }
        throw new ApiError(404, 400201, "Message not found: " + id);
    }

    String[] session(String key) {
        return key == null ? null : sessions.get(key);
    }

    // ---- login and users

    /** Logs a user in by user id (a new session key) or by an existing session key. */
    Login login(String appId, String userId, String sessionKey) {
        App app;
        User user;
        String key = sessionKey;
        if (key != null && !key.isEmpty()) {
            String[] s = sessions.get(key);
            if (s == null) throw new ApiError(401, 400302, "Invalid session key");
            app = app(s[0]);
            user = user(app, s[1]);
        } else {
            app = app(appId);
            user = user(app, userId);
            key = newSession(app, user);
        }
        return new Login(app, user, key);
    }

    String newSession(App app, User user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, new String[]{app.id, user.id});
        return key;
    }

    JsonObject loginJson(User user, String key) {
        JsonObject o = userJson(user);
        o.addProperty("key", key);
        o.addProperty("ekey", key);
        JsonArray services = new JsonArray();
        services.add("chat");
        o.add("services", services);
        o.addProperty("login_ts", System.currentTimeMillis());
        o.addProperty("ping_interval", 15);
        o.addProperty("pong_timeout", 5);
        o.addProperty("file_upload_size_limit", 25);
        o.add("premium_feature_list", new JsonArray());
        o.add("application_attributes", new JsonArray());
        o.addProperty("emoji_hash", "");
        o.addProperty("device_token_last_deleted_at", user.tokensDeletedAt);
        return o;
    }

    void online(App app, User user, boolean open) {
        user.sockets = Math.max(0, user.sockets + (open ? 1 : -1));
        user.lastSeenAt = app.nextTs();
    }

    void updateUser(User user, JsonObject body) {
        String nickname = str(body, "nickname");
        if (nickname != null) user.nickname = nickname;
        String profileUrl = str(body, "profile_url");
        if (profileUrl != null) user.profileUrl = profileUrl;
        if (body.has("metadata") && body.get("metadata").isJsonObject()) {
            body.getAsJsonObject("metadata").entrySet()
                .forEach(e -> user.metadata.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    JsonObject registerPushToken(App app, User user, String type, String token, boolean unique) {
        if (token == null || token.isEmpty()) throw new ApiError(400, 400100, "token is required");
        Set<String> tokens = user.pushTokens.computeIfAbsent(type, t -> new LinkedHashSet<>());
        if (unique) {
            user.pushTokens.values().forEach(Set::clear);
            user.tokensDeletedAt = app.nextTs();
        }
        tokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("type", type);
        o.addProperty("device_token_last_deleted_at", user.tokensDeletedAt);
        return o;
    }

    /** Drops one token, or every token of the user when type is null. */
    JsonObject unregisterPushToken(App app, User user, String type, String token) {
        if (type == null) {
            user.pushTokens.values().forEach(Set::clear);
        } else {
            user.pushTokens.getOrDefault(type, new LinkedHashSet<>()).remove(token);
        }
        user.tokensDeletedAt = app.nextTs();
        JsonObject o = new JsonObject();
        o.addProperty("device_token_last_deleted_at", user.tokensDeletedAt);
        return o;
    }

    JsonObject pushTokens(User user, String type) {
        JsonObject o = new JsonObject();
        JsonArray tokens = new JsonArray();
        user.pushTokens.getOrDefault(type, Set.of()).forEach(tokens::add);
        o.add("device_tokens", tokens);
        o.addProperty("type", type);
        o.addProperty("token", "");
        o.addProperty("has_more", false);
        return o;
    }

    // ---- channels and members

    /** Creates a group channel from a create body; a distinct channel or a taken url is returned as it is. */
    JsonObject createChannel(App app, JsonObject body, String requesterId) {
        Set<String> ids = new LinkedHashSet<>(strings(body, "user_ids"));
        if (requesterId != null) ids.add(requesterId);
        if (ids.isEmpty()) throw new ApiError(400, 400100, "user_ids is required");
        boolean distinct = bool(body, "is_distinct", false);
        String url = str(body, "channel_url");
        Channel found = url != null ? app.channels.get(url) : null;
        if (found == null && distinct) {
            found = app.channels.values().stream()
                .filter(c -> c.distinct && c.members.keySet().equals(ids)).findFirst().orElse(null);
        }
        if (found != null) {
            JsonObject o = channelJson(found, requesterId, true);
            o.addProperty("is_created", false);
            return o;
        }
        long ts = app.nextTs();
        if (url == null || url.isEmpty()) url = "group_channel_" + UUID.randomUUID().toString().replace("-", "");
        User creator = user(app, requesterId != null ? requesterId : ids.iterator().next());
        Channel c = new Channel(app.id, url, ts, creator);
        c.distinct = distinct;
        update(c, body);
        addMembers(app, c, ids, ts);
        strings(body, "operator_ids").forEach(id -> {
            Member m = c.members.get(id);
            if (m != null) m.operator = true;
        });
        app.channels.put(url, c);
        JsonObject o = channelJson(c, requesterId, true);
        o.addProperty("is_created", true);
        return o;
    }

    void update(Channel c, JsonObject body) {
        String v;
        if ((v = str(body, "name")) != null) c.name = v;
        if ((v = str(body, "cover_url")) != null) c.coverUrl = v;
        if ((v = str(body, "custom_type")) != null) c.customType = v;
        if ((v = str(body, "data")) != null) c.data = v;
    }

    void addMembers(App app, Channel c, Collection<String> ids, long ts) {
        for (String id : ids) {
            User u = user(app, id);
            c.members.computeIfAbsent(id, k -> new Member(u, ts)).hidden = false;
        }
    }

    Member member(Channel c, String userId) {
        Member m = c.members.get(userId);
        if (m == null) throw new ApiError(403, 400108, "User " + userId + " is not a member of " + c.url);
        return m;
    }

    /** The viewer's channels, filtered, ordered and paged as the query asks. */
    JsonObject myChannels(App app, String viewerId, Map<String, List<String>> q) {
        List<String> urls = values(q, "channel_urls");
        List<String> customTypes = values(q, "custom_types");
        String nameContains = first(q, "name_contains");
        boolean includeEmpty = !"false".equals(first(q, "show_empty", first(q, "include_empty", "true")));
        List<Channel> list = app.channels.values().stream()
            .filter(c -> c.members.containsKey(viewerId) && !c.members.get(viewerId).hidden)
            .filter(c -> includeEmpty || !c.messages.isEmpty())
            .filter(c -> urls.isEmpty() || urls.contains(c.url))
            .filter(c -> customTypes.isEmpty() || customTypes.contains(c.customType))
            .filter(c -> nameContains == null || c.name.toLowerCase().contains(nameContains.toLowerCase()))
            .sorted(channelOrder(first(q, "order", "latest_last_message")))
            .toList();
        JsonObject o = page(list, q, "channels", c -> channelJson(c, viewerId, true));
        o.addProperty("ts", app.nextTs());
        return o;
    }

    private static Comparator<Channel> channelOrder(String order) {
        return switch (order) {
            case "chronological" -> Comparator.comparingLong((Channel c) -> c.createdAt).reversed();
            case "channel_name_alphabetical" -> Comparator.comparing((Channel c) -> c.name);
            default -> Comparator.comparingLong((Channel c) -> c.last() != null ? c.last().createdAt : c.createdAt).reversed();
        };
    }

    JsonObject members(Channel c, Map<String, List<String>> q) {
        String startsWith = first(q, "nickname_startswith");
        Comparator<Member> order = Comparator.comparing((Member m) -> m.user.nickname).thenComparing(m -> m.user.id);
        if ("operator_then_member_alphabetical".equals(first(q, "order"))) {
            order = Comparator.comparing((Member m) -> !m.operator).thenComparing(order);
        }
        List<Member> list = c.members.values().stream()
            .filter(m -> startsWith == null || m.user.nickname.startsWith(startsWith))
            .sorted(order).toList();
        return page(list, q, "members", m -> memberJson(m));
    }

    private static <T> JsonObject page(List<T> list, Map<String, List<String>> q, String key,
                                       Function<T, JsonObject> toJson) {
        int from = Math.min(list.size(), Math.max(0, parseInt(first(q, "token", ""), 0)));
        int limit = Math.max(1, Math.min(100, parseInt(first(q, "limit", "20"), 20)));
        int to = Math.min(list.size(), from + limit);
        JsonArray items = new JsonArray();
        list.subList(from, to).forEach(t -> items.add(toJson.apply(t)));
        JsonObject o = new JsonObject();
        o.add(key, items);
        o.addProperty("next", to < list.size() ? String.valueOf(to) : "");
        return o;
    }

    // ---- messages

    /** Stores a MESG or FILE sent by a member and delivers it, with the sender's req_id, to every member. */
    Message send(App app, Channel c, User sender, String type, JsonObject req) {
        Member member = member(c, sender.id);
        Message m = new Message(++app.lastMessageId, type, c, sender, app.nextTs());
        m.updatedAt = 0;
        m.text = strOr(req, "message", "");
        m.data = strOr(req, "data", "");
        m.customType = strOr(req, "custom_type", "");
        m.reqId = strOr(req, "req_id", "");
        m.mentionType = strOr(req, "mention_type", "users");
        m.mentioned = strings(req, "mentioned_user_ids");
        m.parentId = req.has("parent_message_id") ? req.get("parent_message_id").getAsLong() : 0;
        if ("FILE".equals(type)) {
            String url = str(req, "url");
            if (url == null || url.isEmpty()) throw new ApiError(400, 400100, "url is required");
            JsonObject f = new JsonObject();
            f.addProperty("url", url);
            f.addProperty("name", strOr(req, "name", strOr(req, "file_name", "File")));
            f.addProperty("type", strOr(req, "type", strOr(req, "file_type", "")));
            f.addProperty("size", req.has("size") ? req.get("size").getAsInt()
                : req.has("file_size") ? req.get("file_size").getAsInt() : 0);
            f.addProperty("require_auth", bool(req, "require_auth", false));
            f.add("thumbnails", req.has("thumbnails") && req.get("thumbnails").isJsonArray()
                ? req.get("thumbnails") : new JsonArray());
            m.file = f;
        }
        c.messages.add(m);
        member.readTs = m.createdAt;
        c.members.values().forEach(x -> x.hidden = false);
        JsonObject json = messageJson(m);
        if (!m.reqId.isEmpty()) json.addProperty("req_id", m.reqId);
        toMembers(c, null, frame(type, json));
        pushToOffline(c, m);
        return m;
    }

    /** A member with no open socket (offline, or the app in the background) gets the message by push on each device it registered. */
    private void pushToOffline(Channel c, Message m) {
        for (Member member : c.members.values()) {
            User to = member.user;
            if (to == m.sender || to.sockets > 0) continue;
            JsonObject payload = new JsonObject();
            payload.addProperty("message", "FILE".equals(m.type) ? m.sender.nickname + " sent a file" : m.sender.nickname + ": " + m.text);
            payload.addProperty("message_id", m.id);
            payload.addProperty("type", m.type);
            payload.addProperty("custom_type", m.customType);
            payload.addProperty("data", m.data);
            payload.addProperty("created_at", m.createdAt);
            payload.addProperty("app_id", c.appId);
            JsonObject channel = new JsonObject();
            channel.addProperty("channel_url", c.url);
            channel.addProperty("name", c.name);
            channel.addProperty("custom_type", c.customType);
            payload.add("channel", channel);
            JsonObject sender = new JsonObject();
            sender.addProperty("id", m.sender.id);
            sender.addProperty("name", m.sender.nickname);
            sender.addProperty("profile_url", m.sender.profileUrl);
            payload.add("sender", sender);
            JsonObject recipient = new JsonObject();
            recipient.addProperty("id", to.id);
            recipient.addProperty("name", to.nickname);
            payload.add("recipient", recipient);
            // Only tokens registered under the type gcm get a push in this stub; tokens stored
            // under any other type, such as apns, are kept and listed but never pushed to, whereas
            // the real chat service also delivers to iOS devices.
            for (String token : to.pushTokens.getOrDefault("gcm", Set.of())) {
                pusher.push(c.appId, to.id, token, Map.of("message", payload.get("message").getAsString(), "sendbird", payload.toString()));
            }
        }
    }

    /** Applies a MEDI/FEDI or PUT edit by the sender and delivers the new message with old_values. */
    JsonObject edit(App app, Channel c, User editor, long messageId, JsonObject req) {
        Message m = message(c, messageId);
        if (!m.sender.id.equals(editor.id)) throw new ApiError(403, 400108, "Only the sender can edit a message");
        JsonObject old = new JsonObject();
        old.addProperty("message", m.text);
        old.addProperty("mention_type", m.mentionType);
        old.add("mentioned_user_ids", toArray(m.mentioned));
        String v;
        if ((v = str(req, "message")) != null) m.text = v;
        if ((v = str(req, "data")) != null) m.data = v;
        if ((v = str(req, "custom_type")) != null) m.customType = v;
        if ((v = str(req, "mention_type")) != null) m.mentionType = v;
        if (req.has("mentioned_user_ids")) m.mentioned = strings(req, "mentioned_user_ids");
        m.updatedAt = app.nextTs();
        JsonObject json = messageJson(m);
        json.add("old_values", old);
        String reqId = strOr(req, "req_id", "");
        if (!reqId.isEmpty()) json.addProperty("req_id", reqId);
        toMembers(c, null, frame("FILE".equals(m.type) ? "FEDI" : "MEDI", json));
        return json;
    }

    void delete(App app, Channel c, User deleter, long messageId) {
        Message m = message(c, messageId);
        Member member = c.members.get(deleter.id);
        if (!m.sender.id.equals(deleter.id) && (member == null || !member.operator)) {
            throw new ApiError(403, 400108, "Only the sender or an operator can delete a message");
        }
        c.messages.remove(m);
        JsonObject o = new JsonObject();
        o.addProperty("channel_url", c.url);
        o.addProperty("channel_type", "group");
        o.addProperty("msg_id", m.id);
        o.addProperty("message_id", m.id);
        o.addProperty("ts", app.nextTs());
        toMembers(c, null, frame("DELM", o));
    }

    /** Messages around an anchor (message_id or message_ts): prev_limit before it, next_limit after. */
    JsonObject messages(Channel c, Map<String, List<String>> q) {
        boolean byId = first(q, "message_id") != null;
        long anchor = parseLong(first(q, byId ? "message_id" : "message_ts"), Long.MAX_VALUE);
        ToLongFunction<Message> key = byId ? m -> m.id : m -> m.createdAt;
        int prevLimit = parseInt(first(q, "prev_limit"), 20);
        int nextLimit = parseInt(first(q, "next_limit"), 0);
        boolean include = Boolean.parseBoolean(first(q, "include", "false"));
        List<Message> matching = c.messages.stream().filter(filter(q)).toList();
        List<Message> prev = matching.stream()
            .filter(m -> key.applyAsLong(m) < anchor || include && key.applyAsLong(m) == anchor).toList();
        List<Message> next = matching.stream().filter(m -> key.applyAsLong(m) > anchor).toList();
        List<Message> result = new ArrayList<>(prev.subList(Math.max(0, prev.size() - prevLimit), prev.size()));
        result.addAll(next.subList(0, Math.min(nextLimit, next.size())));
        if (Boolean.parseBoolean(first(q, "reverse", "false"))) Collections.reverse(result);
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        result.forEach(m -> arr.add(messageJson(m)));
        o.add("messages", arr);
        o.addProperty("has_next", next.size() > nextLimit);
        o.addProperty("is_continuous_messages", true);
        return o;
    }

    /** The messages inside the two cached ranges that a gap check names. */
    JsonObject gap(Channel c, Map<String, List<String>> q) {
        JsonObject o = new JsonObject();
        Predicate<Message> f = filter(q);
        for (String side : List.of("prev", "next")) {
            long start = parseLong(first(q, side + "_start_ts"), 0);
            long end = parseLong(first(q, side + "_end_ts"), Long.MAX_VALUE);
            List<Message> in = c.messages.stream().filter(f)
                .filter(m -> m.createdAt >= start && m.createdAt <= end).toList();
            JsonArray arr = new JsonArray();
            in.subList(0, Math.min(100, in.size())).forEach(m -> arr.add(messageJson(m)));
            o.add(side + "_messages", arr);
            o.addProperty(side + "_hasmore", in.size() > 100);
            o.addProperty("is_continuous_" + side + "_messages", true);
        }
        // The reply is never marked as a huge gap in this stub, so a client cache is always filled
        // from these two ranges; the real chat service flags a huge gap when too many messages are
        // missing, and the client then drops its cached messages.
        o.addProperty("is_huge_gap", false);
        return o;
    }

    private static Predicate<Message> filter(Map<String, List<String>> q) {
        String type = first(q, "message_type", "");
        List<String> customTypes = values(q, "custom_types");
        List<String> senders = values(q, "sender_ids");
        senders.addAll(values(q, "sender_user_id"));
        long parent = parseLong(first(q, "parent_message_id"), -1);
        return m -> (type.isEmpty() || type.equals(m.type))
            && (customTypes.isEmpty() || customTypes.contains("*") || customTypes.contains(m.customType))
            && (senders.isEmpty() || senders.contains(m.sender.id))
            && (parent < 0 || m.parentId == parent);
    }

    // ---- read, delivery, typing

    /** Marks the channel read for a member up to ts; the other members get a READ. Returns the READ body. */
    JsonObject markRead(App app, Channel c, User reader) {
        Member m = member(c, reader.id);
        long ts = app.nextTs();
        m.readTs = ts;
        JsonObject o = new JsonObject();
        o.addProperty("channel_url", c.url);
        o.addProperty("channel_type", "group");
        o.add("user", userJson(reader));
        o.addProperty("ts", ts);
        toMembers(c, reader.id, frame("READ", o));
        return o;
    }

    void markDelivered(App app, Channel c, User user) {
        Member m = member(c, user.id);
        m.deliveredTs = app.nextTs();
        JsonObject o = new JsonObject();
        o.addProperty("channel_url", c.url);
        o.addProperty("channel_type", "group");
        JsonObject updated = new JsonObject();
        updated.addProperty(user.id, m.deliveredTs);
        o.add("updated", updated);
        toMembers(c, user.id, frame("DLVR", o));
    }

    /** Tells the other members that a member started or stopped typing (SYEV). */
    long typing(App app, Channel c, User user, boolean start) {
        member(c, user.id);
        if (start) c.typing.add(user.id); else c.typing.remove(user.id);
        long ts = app.nextTs();
        JsonObject o = new JsonObject();
        o.addProperty("category", start ? "TYPING_START" : "TYPING_END");
        o.addProperty("channel_url", c.url);
        o.addProperty("channel_type", "group");
        o.addProperty("ts", ts);
        JsonObject data = new JsonObject();
        data.add("user", userJson(user));
        o.add("data", data);
        toMembers(c, user.id, frame("SYEV", o));
        return ts;
    }

    private void toMembers(Channel c, String exceptUserId, String frame) {
        for (String id : c.members.keySet()) {
            if (!id.equals(exceptUserId)) sink.toUser(c.appId, id, frame);
        }
    }

    static String frame(String type, JsonObject body) {
        return type + body + "\n";
    }

    // ---- JSON the client reads

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("profile_url", u.profileUrl);
        o.addProperty("require_auth_for_profile_image", false);
        JsonObject meta = new JsonObject();
        u.metadata.forEach(meta::addProperty);
        o.add("metadata", meta);
        o.addProperty("is_active", true);
        o.addProperty("is_online", u.sockets > 0);
        o.addProperty("last_seen_at", u.sockets > 0 ? 0 : u.lastSeenAt);
        return o;
    }

    JsonObject memberJson(Member m) {
        JsonObject o = userJson(m.user);
        // Every member shows as joined in this stub, because adding a member joins it at once; the
        // real chat service can also report a member as invited and not yet joined.
        o.addProperty("state", "joined");
        o.addProperty("role", m.operator ? "operator" : "none");
        // Muting does not exist in this stub, so is_muted is always false, while the real chat
        // service reports members an operator has muted.
        o.addProperty("is_muted", false);
        o.addProperty("joined_ts", m.joinedAt);
        return o;
    }

    JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("type", m.type);
        o.addProperty("message_id", m.id);
        o.addProperty("msg_id", m.id);
        o.addProperty("message", m.text);
        o.addProperty("data", m.data);
        o.addProperty("custom_type", m.customType);
        o.addProperty("channel_url", m.channel.url);
        o.addProperty("channel_type", "group");
        o.addProperty("created_at", m.createdAt);
        o.addProperty("updated_at", m.updatedAt);
        Member sender = m.channel.members.get(m.sender.id);
        JsonObject user = userJson(m.sender);
        user.addProperty("role", sender != null && sender.operator ? "operator" : "none");
        o.add("user", user);
        o.addProperty("mention_type", m.mentionType);
        JsonArray mentioned = new JsonArray();
        m.mentioned.forEach(id -> {
            Member mm = m.channel.members.get(id);
            if (mm != null) mentioned.add(userJson(mm.user));
        });
        o.add("mentioned_users", mentioned);
        o.addProperty("parent_message_id", m.parentId);
        // Translations are always empty here, whatever the request asks for, unlike the real chat
        // service, which fills in the languages a message was translated into.
        o.add("translations", new JsonObject());
        if (m.file != null) {
            JsonObject f = new JsonObject();
            f.add("url", m.file.get("url"));
            f.add("file_name", m.file.get("name"));
            f.add("file_type", m.file.get("type"));
            f.add("file_size", m.file.get("size"));
            f.add("require_auth", m.file.get("require_auth"));
            f.add("thumbnails", m.file.get("thumbnails"));
            f.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.add("name", m.file.get("name"));
            o.add("size", m.file.get("size"));
            o.add("file", m.file);
            JsonArray files = new JsonArray();
            files.add(f);
            o.add("files", files);
        }
        return o;
    }

    /** A channel as the viewer sees it (unread count, own member state); viewerId may be null. */
    JsonObject channelJson(Channel c, String viewerId, boolean withMembers) {
        JsonObject o = new JsonObject();
        o.addProperty("channel_url", c.url);
        o.addProperty("channel_type", "group");
        o.addProperty("name", c.name);
        o.addProperty("cover_url", c.coverUrl);
        o.addProperty("custom_type", c.customType);
        o.addProperty("data", c.data);
        o.addProperty("is_distinct", c.distinct);
        // Every channel here is a private, plain group channel that cannot be frozen, so these
        // flags are fixed; the real chat service reports the actual public, super, broadcast,
        // exclusive, ephemeral and frozen settings.
        o.addProperty("is_public", false);
        o.addProperty("is_super", false);
        o.addProperty("is_broadcast", false);
        o.addProperty("is_exclusive", false);
        o.addProperty("is_ephemeral", false);
        o.addProperty("freeze", false);
        o.addProperty("created_at", c.createdAt);
        JsonObject by = new JsonObject();
        by.addProperty("user_id", c.createdBy.id);
        by.addProperty("nickname", c.createdBy.nickname);
        by.addProperty("profile_url", c.createdBy.profileUrl);
        o.add("created_by", by);
        o.addProperty("member_count", c.members.size());
        o.addProperty("joined_member_count", c.members.size());
        if (withMembers) {
            JsonArray members = new JsonArray();
            c.members.values().forEach(m -> members.add(memberJson(m)));
            o.add("members", members);
        }
        JsonObject read = new JsonObject();
        JsonObject delivered = new JsonObject();
        c.members.values().forEach(m -> {
            read.addProperty(m.user.id, m.readTs);
            delivered.addProperty(m.user.id, m.deliveredTs);
        });
        o.add("read_receipt", read);
        o.add("delivery_receipt", delivered);
        Message last = c.last();
        o.add("last_message", last != null ? messageJson(last) : JsonNull.INSTANCE);
        Member me = viewerId != null ? c.members.get(viewerId) : null;
        o.addProperty("my_member_state", me != null ? "joined" : "none");
        o.addProperty("my_role", me != null && me.operator ? "operator" : "none");
        o.addProperty("my_last_read", me != null ? me.readTs : 0);
        o.addProperty("is_hidden", me != null && me.hidden);
        o.addProperty("joined_ts", me != null ? me.joinedAt : 0);
        o.addProperty("unread_message_count", me == null ? 0
            : c.messages.stream().filter(m -> !m.sender.id.equals(viewerId) && m.createdAt > me.readTs).count());
        // Mentions are stored on messages but never counted here, so this is always 0, while the
        // real chat service counts unread messages that mention the viewer.
        o.addProperty("unread_mention_count", 0);
        return o;
    }

    // ---- JSON and query helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String strOr(JsonObject o, String key, String fallback) {
        String v = str(o, key);
        return v != null ? v : fallback;
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        String v = str(o, key);
        return v == null ? fallback : "true".equals(v) || "1".equals(v);
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static JsonArray toArray(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static String first(Map<String, List<String>> q, String key, String fallback) {
        String v = first(q, key);
        return v != null ? v : fallback;
    }

    /** A query value given several times or comma-joined, as one list. */
    static List<String> values(Map<String, List<String>> q, String key) {
        List<String> out = new ArrayList<>();
        q.getOrDefault(key, List.of()).forEach(v -> {
            for (String s : v.split(",")) {
                if (!s.isEmpty()) out.add(s);
            }
        });
        return out;
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
