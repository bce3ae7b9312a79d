// Stand-in for the driver backend: inbox, news and banners, support tickets, missions and ride chat (inboxsvc, cssvc, incentivesvc, chatsvc).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.backend.Router.ApiError;

/** Messages to the driver, their questions to support, and incentive missions with progress counted from their trips. */
final class InboxRoutes {
    private final BackendStub stub;
    private final State state;

    InboxRoutes(BackendStub stub) {
        this.stub = stub;
        this.state = stub.state;
    }

    void register(Router r) {
        r.add("GET", "/inboxsvc/v1/inbox/listAndRecord", c -> {
            State.Driver d = c.me();
            List<JsonObject> items = inbox(d, c.qs("itemTypes"));
            JsonArray out = new JsonArray();
            for (JsonObject item : items) {
                out.add(item.deepCopy());
                item.addProperty("read", true);
            }
            return Json.obj("inboxItems", out, "hasNext", false);
        });
        r.add("GET", "/inboxsvc/v1/inbox/info", c -> {
            State.Driver d = c.me();
            List<JsonObject> items = inbox(d, c.qs("itemTypes"));
            int unread = (int) items.stream().filter(i -> !Json.bool(i, "read", false)).count();
            JsonArray incomplete = new JsonArray();
            if ("true".equalsIgnoreCase(c.q("fetchCompletableItem"))) {
                items.stream().filter(i -> Json.child(i, "action") != null && !Json.bool(i, "completed", false)).forEach(incomplete::add);
            }
            boolean unreadNews = "true".equalsIgnoreCase(c.q("checkNewsItem")) && news(d, c.q("region", d.regionCode())).stream()
                    .anyMatch(n -> !d.readNews.contains(Json.str(n, "id")));
            return Json.obj("incompleteInboxItems", incomplete, "unreadCount", "true".equalsIgnoreCase(c.q("requireCount")) ? unread : null,
                    "hasUnreadNewsItem", unreadNews, "hasUnreadInboxItem", unread > 0);
        });
        r.add("GET", "/inboxsvc/v1/inbox/{id}/complete", c -> {
            State.Driver d = c.me();
            JsonObject item = d.inbox.stream().filter(i -> c.p("id").equals(Json.str(i, "id"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "inbox_item_not_found", "No inbox item " + c.p("id")));
            item.addProperty("completed", true);
            item.addProperty("read", true);
            int unread = (int) inbox(d, c.qs("itemTypes")).stream().filter(i -> !Json.bool(i, "read", false)).count();
            return Json.obj("ok", true, "hasUnread", unread > 0, "unreadCount", "true".equalsIgnoreCase(c.q("requireCount")) ? unread : null);
        });
        r.add("GET", "/inboxsvc/api/v2/news", c -> {
            State.Driver d = c.me();
            List<JsonObject> all = news(d, c.q("region", d.regionCode()));
            int size = Math.max(1, c.qi("size", 20));
            int page = Math.max(0, c.qi("page", 0));
            List<JsonObject> slice = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
            JsonArray content = new JsonArray();
            for (JsonObject n : slice) {
                content.add(Json.shape("News", "id", Json.str(n, "id"), "title", Json.str(n, "title"), "summary", Json.str(n, "summary"),
                        "thumbnailImage", Json.str(n, "thumbnailImage", ""), "displayPriority", Json.integer(n, "displayPriority", 0),
                        "createdAtMillis", (long) Json.num(n, "createdAtMillis", 0), "unchecked", !d.readNews.contains(Json.str(n, "id"))));
            }
            boolean last = (page + 1) * size >= all.size();
            return Json.obj("content", content, "empty", slice.isEmpty(), "first", page == 0, "last", last, "hasNext", !last);
        });
        r.add("GET", "/inboxsvc/api/v2/news/{id}", c -> {
            JsonObject n = newsItem(c.p("id"));
            c.me().readNews.add(c.p("id"));
            return Json.obj("id", Json.str(n, "id"), "title", Json.str(n, "title"), "createdAtMillis", (long) Json.num(n, "createdAtMillis", 0),
                    "contents", Json.list(n, "contents"));
        });
        r.add("POST", "/inboxsvc/api/v2/news/{id}/record-action-click", c -> {
            JsonObject n = newsItem(c.p("id"));
            String button = Json.str(c.body(), "buttonIdentifier");
            boolean known = Json.list(n, "contents").asList().stream().anyMatch(e -> button != null && button.equals(Json.str(e.getAsJsonObject(), "buttonIdentifier")));
            if (!known) throw new ApiError(400, "invalid_button", "No button " + button + " in this article");
            n.addProperty("clicks", Json.integer(n, "clicks", 0) + 1);
            return null;
        });
        r.add("GET", "/inboxsvc/v1/banner", c -> {
            State.Driver d = c.me();
            String tag = c.q("tag");
            JsonArray banners = new JsonArray();
            news(d, c.q("region", d.regionCode())).stream().filter(n -> tag == null || tag.equalsIgnoreCase(Json.str(n, "tag"))).limit(3)
                    .forEach(n -> banners.add(Json.obj("id", Json.str(n, "id"), "type", "NEWS", "displayPriority", Json.integer(n, "displayPriority", 0),
                            "thumbnailContent", Json.obj("type", "TEXT", "content", Json.str(n, "title")),
                            "detailContent", Json.obj("type", "NEWS", "content", Json.str(n, "id")), "createdAt", Json.iso((long) Json.num(n, "createdAtMillis", 0)))));
            return Json.obj("banners", banners);
        });
        r.add("POST", "inboxsvc/v1/inbox/insider_received", c -> {
            State.Driver d = c.me();
            JsonElement body = c.body;
            JsonElement messages = body.isJsonObject() ? body.getAsJsonObject().get("messages") : body;
            d.insiderReceived += messages != null && messages.isJsonArray() ? messages.getAsJsonArray().size() : 1;
            return null;
        });

        r.add("GET", "/cssvc/v1/tickets/exists", c -> {
            State.Driver d = c.me();
            List<JsonObject> mine = tickets(d);
            return Json.obj("listAvailable", !mine.isEmpty(), "unreadTicketExist", mine.stream().anyMatch(t -> Json.bool(t, "unread", false)));
        });
        r.add("GET", "/cssvc/v1/tickets", c -> {
            State.Driver d = c.me();
            // the app sends since/until in epoch seconds
            Long since = c.q("since") == null ? null : Long.parseLong(c.q("since")) * 1000;
            Long until = c.q("until") == null ? null : Long.parseLong(c.q("until")) * 1000 + 999;
            List<String> statuses = c.qs("statuses").stream().map(s -> s.toLowerCase(Locale.ROOT)).toList();
            String rideId = c.q("rideId");
            List<JsonObject> found = tickets(d).stream()
                    .filter(t -> since == null || Json.millis(Json.str(t, "createdAt")) >= since)
                    .filter(t -> until == null || Json.millis(Json.str(t, "createdAt")) <= until)
                    .filter(t -> statuses.isEmpty() || statuses.contains(Json.str(t, "status")))
                    .filter(t -> rideId == null || rideId.equals(Json.str(t, "rideId")))
                    .map(this::ticketJson).collect(Collectors.toList());
            return Json.obj("content", found, "empty", found.isEmpty(), "first", true, "last", true, "number", 0, "numberOfElements", found.size(),
                    "size", found.size(), "sort", Json.obj("empty", false, "sorted", true, "unsorted", false), "totalElements", found.size(),
                    "totalPages", 1, "hasNext", false, "sorted", true, "unsorted", false);
        });
        r.add("GET", "/cssvc/v1/tickets/{id}/detail", c -> {
            JsonObject t = ticket(c.me(), c.p("id"));
            t.addProperty("unread", false);
            return ticketJson(t);
        });
        r.add("DELETE", "/cssvc/v1/tickets/{id}", c -> {
            JsonObject t = ticket(c.me(), c.p("id"));
            if (!List.of("solved", "closed").contains(Json.str(t, "status"))) throw new ApiError(400, "ticket_not_resolved", "Only resolved tickets can be deleted");
            state.tickets.remove(c.p("id"));
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.add("POST", "/cssvc/v1/issue/submit/opinion", c -> {
            State.Driver d = c.me();
            JsonObject b = c.body();
            if (AccountRoutes.isBlank(Json.str(b, "description"))) throw new ApiError(400, "invalid_parameter", "Describe the issue");
            openTicket(d, Json.str(b, "phone", d.phone()), Json.str(b, "description"), null, 999);
            return Json.shape("SimpleResponse", "ok", true);
        });

        r.add("GET", "/incentivesvc/v1/missions/ongoing", c -> Json.arr(missions(c.me(), c.q("region"), 0).stream().map(m -> summary(c.me(), m)).toList()));
        r.add("GET", "/incentivesvc/v1/missions/upcoming", c -> Json.arr(missions(c.me(), c.q("region"), 1).stream().map(m -> summary(c.me(), m)).toList()));
        r.add("GET", "/incentivesvc/v1/missions/history", c -> {
            State.Driver d = c.me();
            List<JsonObject> past = missions(d, c.q("region"), 2);
            int size = Math.max(1, c.qi("size", 20));
            int page = Math.max(0, c.qi("page", 0));
            List<JsonObject> slice = past.subList(Math.min(past.size(), page * size), Math.min(past.size(), (page + 1) * size));
            return Json.obj("content", Json.arr(slice.stream().map(m -> summary(d, m)).toList()), "empty", slice.isEmpty(), "first", page == 0,
                    "last", (page + 1) * size >= past.size(), "size", size);
        });
        r.add("GET", "/incentivesvc/v1/mission/featured_mission", c -> {
            State.Driver d = c.me();
            List<JsonObject> ongoing = missions(d, c.q("region"), 0);
            JsonObject featured = ongoing.stream().filter(m -> d.markedMissions.contains(Json.str(m, "id"))).findFirst()
                    .orElse(ongoing.isEmpty() ? null : ongoing.get(0));
            return Json.obj("featuredMission", featured == null ? null : detail(d, featured, false));
        });
        r.add("GET", "/incentivesvc/v1/mission/{id}/mark", c -> {
            State.Driver d = c.me();
            JsonObject m = mission(c.p("id"));
            if ("true".equalsIgnoreCase(c.q("isMarked"))) {
                d.markedMissions.clear();
                d.markedMissions.add(c.p("id"));
            } else {
                d.markedMissions.remove(c.p("id"));
            }
            return detail(d, m, false);
        });
        r.add("GET", "/incentivesvc/v1/missions/unread", c -> {
            State.Driver d = c.me();
            long since = c.q("timestamp") == null ? 0 : Long.parseLong(c.q("timestamp"));
            List<String> ids = missions(d, c.q("region"), 0).stream().filter(m -> Json.num(m, "createdAtMillis", 0) > since)
                    .map(m -> Json.str(m, "id")).toList();
            return Json.obj("exist", !ids.isEmpty(), "unreadMissionIds", ids);
        });
        r.add("GET", "/incentivesvc/v1/missions/{id}", c -> detail(c.me(), mission(c.p("id")), "true".equalsIgnoreCase(c.q("includePolygonInfo"))));

        r.add("POST", "/chatsvc/v2/chat/{rideId}/messages", c -> {
            State.Driver d = c.me();
            stub.rideRoutes.ride(c.p("rideId"), d);
            JsonObject dto = c.partJson("dto");
            JsonArray files = new JsonArray();
            for (Router.Part part : c.parts) if (part.filename() != null) files.add(state.storeFile(part, c.baseUrl));
            state.chatMessages.add(Json.obj("rideId", c.p("rideId"), "senderUuid", d.uuid, "message", dto, "files", files, "createdAt", Json.now()));
            return null;
        });
    }

    // ---- seed content: one article per region, and this week's, next week's and last week's missions

    void seed() {
        for (State.Region region : State.REGIONS) {
            addNews(region.code(), "Welcome to " + region.name(), "Busy areas and peak hours in " + region.cityName() + " this month.");
            LocalDate monday = LocalDate.now(ZoneOffset.ofHours(region.timezone())).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            addMission(region, "Weekly trips", 1, monday, new double[]{5, 15, 30}, new double[]{region.fare(10), region.fare(40), region.fare(100)});
            addMission(region, "Weekly earnings", 2, monday, new double[]{region.fare(100), region.fare(300)}, new double[]{region.fare(10), region.fare(40)});
            addMission(region, "Next week's trips", 1, monday.plusWeeks(1), new double[]{10, 25}, new double[]{region.fare(20), region.fare(60)});
            addMission(region, "Last week's trips", 1, monday.minusWeeks(1), new double[]{5}, new double[]{region.fare(10)});
        }
    }

    String addNews(String region, String title, String body) {
        String id = String.valueOf(state.nextId());
        state.news.put(id, Json.obj("id", id, "region", region.toUpperCase(Locale.ROOT), "title", title, "summary", body.length() > 80 ? body.substring(0, 80) : body,
                "thumbnailImage", "", "displayPriority", state.news.size(), "createdAtMillis", System.currentTimeMillis(),
                "contents", Json.arr(Json.obj("type", "TEXT", "content", body, "text", body),
                        Json.obj("type", "BUTTON", "content", "Open", "buttonName", "Open", "buttonIdentifier", "open-" + id, "text", "Open"))));
        return id;
    }

    private void addMission(State.Region region, String title, int type, LocalDate monday, double[] targets, double[] rewards) {
        String id = String.valueOf(state.nextId());
        ZoneOffset zone = ZoneOffset.ofHours(region.timezone());
        JsonArray tiers = new JsonArray();
        for (int i = 0; i < targets.length; i++) {
            tiers.add(Json.obj("tier", i + 1, "targetAmount", targets[i], "rewardAmount", rewards[i],
                    "rewardDescription", rewards[i] + " " + region.currency()));
        }
        state.missions.put(id, Json.obj("id", id, "region", region.code(), "title", title, "missionType", type, "rewardType", 1,
                "validFrom", monday.atStartOfDay(zone).toInstant().toString(), "validUntil", monday.plusWeeks(1).atStartOfDay(zone).toInstant().toString(),
                "tiers", tiers, "currency", region.currency(), "createdAtMillis", System.currentTimeMillis()));
    }

    // ---- inbox

    String addInboxItem(State.Driver d, String description, int type) {
        String id = String.valueOf(state.nextId());
        d.inbox.add(Json.shape("InboxDetailModel", "id", id, "description", description, "createTime", Json.now(), "itemType", type,
                "itemTypeName", type == 0 ? "NOTICE" : "TASK", "read", false, "images", Json.arr()));
        return id;
    }

    private List<JsonObject> inbox(State.Driver d, List<String> types) {
        return d.inbox.stream().filter(i -> types.isEmpty() || types.contains(String.valueOf(Json.integer(i, "itemType", 0))))
                .sorted(Comparator.comparing((JsonObject i) -> Json.str(i, "createTime")).reversed()).collect(Collectors.toList());
    }

    private List<JsonObject> news(State.Driver d, String region) {
        return state.news.values().stream().filter(n -> region == null || region.equalsIgnoreCase(Json.str(n, "region")))
                .sorted(Comparator.comparingDouble((JsonObject n) -> Json.num(n, "createdAtMillis", 0)).reversed()).collect(Collectors.toList());
    }

    private JsonObject newsItem(String id) {
        JsonObject n = state.news.get(id);
        if (n == null) throw new ApiError(404, "news_not_found", "No news " + id);
        return n;
    }

    // ---- tickets

    void openTicket(State.Driver d, String phone, String description, String rideId, int issueType) {
        int id = (int) state.nextId();
        state.tickets.put(String.valueOf(id), Json.obj("ticketId", id, "driverUuid", d == null ? null : d.uuid, "phone", phone,
                "description", description, "rideId", rideId == null ? "" : rideId, "issueTypes", Json.arr(issueType), "status", "new",
                "comments", Json.arr(), "createdAt", Json.now(), "unread", false));
    }

    void answerTicket(int ticketId, String status, String comment) {
        JsonObject t = state.tickets.get(String.valueOf(ticketId));
        if (t == null) throw new IllegalArgumentException("No ticket " + ticketId);
        t.addProperty("status", status.toLowerCase(Locale.ROOT));
        if (comment != null) Json.list(t, "comments").add(comment);
        t.addProperty("unread", true);
        State.Driver d = state.drivers.get(Json.str(t, "driverUuid"));
        if (d != null) stub.push(d, Map.of("type", "CS_TICKET_UPDATE", "ticket_id", String.valueOf(ticketId), "t", "Support",
                "m", comment == null ? "Your ticket was updated" : comment));
    }

    private List<JsonObject> tickets(State.Driver d) {
        return state.tickets.values().stream().filter(t -> d.uuid.equals(Json.str(t, "driverUuid")))
                .sorted(Comparator.comparing((JsonObject t) -> Json.str(t, "createdAt")).reversed()).collect(Collectors.toList());
    }

    private JsonObject ticket(State.Driver d, String id) {
        JsonObject t = state.tickets.get(id);
        if (t == null || !d.uuid.equals(Json.str(t, "driverUuid"))) throw new ApiError(404, "ticket_not_found", "No ticket " + id);
        return t;
    }

    private JsonObject ticketJson(JsonObject t) {
        return Json.shape("IssueTicket", "comments", Json.list(t, "comments"), "createdAt", Json.str(t, "createdAt"),
                "description", Json.str(t, "description"), "issueTypes", Json.list(t, "issueTypes"), "rideId", Json.str(t, "rideId", ""),
                "status", Json.str(t, "status"), "ticketId", Json.integer(t, "ticketId", 0));
    }

    // ---- missions

    /** The region's missions: 0 ongoing, 1 upcoming, 2 past. */
    private List<JsonObject> missions(State.Driver d, String region, int when) {
        long now = System.currentTimeMillis();
        String code = region == null ? d.regionCode() : region;
        return state.missions.values().stream().filter(m -> code.equalsIgnoreCase(Json.str(m, "region"))).filter(m -> {
            long from = Json.millis(Json.str(m, "validFrom"));
            long until = Json.millis(Json.str(m, "validUntil"));
            return when == 0 ? from <= now && now < until : when == 1 ? from > now : until <= now;
        }).collect(Collectors.toList());
    }

    private JsonObject mission(String id) {
        JsonObject m = state.missions.get(id);
        if (m == null) throw new ApiError(404, "mission_not_found", "No mission " + id);
        return m;
    }

    /** Progress of a mission from the driver's finished trips in its window. */
    private JsonObject progress(State.Driver d, JsonObject m) {
        long from = Json.millis(Json.str(m, "validFrom"));
        long until = Json.millis(Json.str(m, "validUntil"));
        List<JsonObject> rides = stub.rideRoutes.finished(d).stream().filter(r -> {
            Long at = Json.millis(Json.str(r, "dropOffTime"));
            return at != null && at >= from && at < until;
        }).toList();
        double earning = Json.round(rides.stream().mapToDouble(r -> Json.num(r, "driverEarning", 0)).sum(), 2);
        double achieved = Json.integer(m, "missionType", 1) == 2 ? earning : rides.size();
        JsonArray tiers = Json.list(m, "tiers");
        int achievedTier = 0;
        double reward = 0;
        double next = 0;
        for (JsonElement t : tiers) {
            JsonObject tier = t.getAsJsonObject();
            if (achieved >= Json.num(tier, "targetAmount", 0)) {
                achievedTier = Json.integer(tier, "tier", 0);
                reward = Json.num(tier, "rewardAmount", 0);
            } else if (next == 0) {
                next = Json.num(tier, "targetAmount", 0);
            }
        }
        double previous = achievedTier == 0 ? 0 : Json.num(tiers.get(achievedTier - 1).getAsJsonObject(), "targetAmount", 0);
        double progress = next == 0 ? 1.0 : (achieved - previous) / (next - previous);
        return Json.obj("achievedTier", achievedTier, "completedTier", achievedTier == 0 ? null : achievedTier, "numOfTiers", tiers.size(),
                "achievedAmount", (long) achieved, "achievedAmountAsDouble", achieved, "nextTargetAmount", (long) next, "nextTargetAmountAsDouble", next,
                "nextTierProgress", Json.round(progress, 3), "totalEarning", earning, "totalFinishedCount", rides.size(), "currentReward", reward,
                "rewardAvailable", achievedTier > 0);
    }

    private JsonObject summary(State.Driver d, JsonObject m) {
        JsonObject s = Json.shape("DriverMissionSummaryResponse", "id", Json.str(m, "id"), "title", Json.str(m, "title"),
                "summary", summaryText(m), "region", Json.str(m, "region"), "rewardSummary", rewardSummary(m), "rewardType", Json.integer(m, "rewardType", 1),
                "validFrom", Json.str(m, "validFrom"), "validUntil", Json.str(m, "validUntil"), "rewardDate", Json.str(m, "validUntil"),
                "missionType", Json.integer(m, "missionType", 1), "banned", false, "tiers", Json.list(m, "tiers"), "currency", Json.str(m, "currency"),
                "allDay", true, "earningIsExceeded", false, "createdAt", Json.iso((long) Json.num(m, "createdAtMillis", 0)),
                "updatedAt", Json.now(), "marked", d.markedMissions.contains(Json.str(m, "id")));
        return Json.merge(s, progress(d, m));
    }

    private JsonObject detail(State.Driver d, JsonObject m, boolean polygons) {
        JsonObject p = progress(d, m);
        return Json.merge(Json.shape("DriverMissionResponse", "id", Json.str(m, "id"), "title", Json.str(m, "title"), "summary", summaryText(m),
                "region", Json.str(m, "region"), "rewardType", Json.integer(m, "rewardType", 1), "rewardSummary", rewardSummary(m),
                "validFrom", Json.str(m, "validFrom"), "validUntil", Json.str(m, "validUntil"), "rewardDate", Json.str(m, "validUntil"),
                "missionType", Json.integer(m, "missionType", 1), "banned", false, "currency", Json.str(m, "currency"), "allDay", true,
                "earningIsExceeded", false, "polygonInfos", polygons ? Json.arr() : null, "tiers", Json.list(m, "tiers"),
                "termsAndPolicy", "Rewards are paid after the mission ends. Cancelled trips do not count.",
                "currentRewardDescription", Json.num(p, "currentReward", 0) + " " + Json.str(m, "currency"),
                "createdAt", Json.iso((long) Json.num(m, "createdAtMillis", 0)), "updatedAt", Json.now(),
                "marked", d.markedMissions.contains(Json.str(m, "id"))), p);
    }

    private static String summaryText(JsonObject m) {
        JsonArray tiers = Json.list(m, "tiers");
        double first = tiers.isEmpty() ? 0 : Json.num(tiers.get(0).getAsJsonObject(), "targetAmount", 0);
        return Json.integer(m, "missionType", 1) == 2 ? "Earn " + first + " " + Json.str(m, "currency") + " this week" : "Finish " + (int) first + " trips this week";
    }

    private static String rewardSummary(JsonObject m) {
        JsonArray tiers = Json.list(m, "tiers");
        double top = tiers.isEmpty() ? 0 : Json.num(tiers.get(tiers.size() - 1).getAsJsonObject(), "rewardAmount", 0);
        return "Up to " + top + " " + Json.str(m, "currency");
    }

    /** Called when a trip is paid: pays each newly reached tier of the driver's ongoing missions once. */
    void missionProgress(State.Driver d) {
        for (JsonObject m : missions(d, d.regionCode(), 0)) {
            int tier = Json.integer(progress(d, m), "achievedTier", 0);
            String key = Json.str(m, "id");
            int paid = d.paidMissionTiers.stream().filter(k -> k.startsWith(key + ":")).map(k -> Integer.parseInt(k.substring(key.length() + 1)))
                    .max(Integer::compare).orElse(0);
            for (int t = paid + 1; t <= tier; t++) {
                JsonObject criteria = Json.list(m, "tiers").get(t - 1).getAsJsonObject();
                stub.wallet.transaction(d, 20, "MISSION", Json.num(criteria, "rewardAmount", 0), Json.str(m, "title") + " tier " + t, null);
                d.paidMissionTiers.add(key + ":" + t);
                stub.push(d, Map.of("type", "MISSION_TIER_ACHIEVED", "mission_id", Json.str(m, "id"), "mission_title", Json.str(m, "title"),
                        "t", Json.str(m, "title"), "m", "You reached tier " + t));
            }
        }
    }
}
