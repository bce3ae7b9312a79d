// Stand-in for the driver backend: rides from request to payment, reservations, history and earnings, routes, places and hot zones (ridesvc, routingsvc, placesvc).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.backend.Router.ApiError;
import stubs.backend.Router.Call;

/** Rides: dispatch, accept, arrive, start, finish, cancel and pay, with the money and history they leave behind. */
final class RideRoutes {
    static final int NOT_MATCHED = 10;
    static final int MATCHED = 12;
    static final int PENDING = 20;
    static final int CONFIRMED = 15;
    static final int ASSIGNED = 40;
    static final int PICKUP = 50;
    static final int ARRIVED = 55;
    static final int INUSE = 60;
    static final int FINISHED = 70;
    static final int USER_CANCELED = 100;
    static final int DRIVER_CANCELED = 310;
    /** The ride's codStatus (change of destination): applied, and rejected by the driver. */
    static final int COD_CHANGED = 10;
    static final int COD_DRIVER_REJECTED = 110;
    static final Set<String> QR_METHODS = Set.of("pao", "alipay_p", "pipay_p", "momo_p", "cmcb", "wing", "netsqr", "ocbc_pao");
    private static final double KMH = 30.0;
    private static final String[][] PLACES = {
            {"SG", "Changi Airport", "Airport Blvd, Singapore 819642", "1.3644", "103.9915"},
            {"SG", "Marina Bay Sands", "10 Bayfront Ave, Singapore 018956", "1.2834", "103.8607"},
            {"SG", "Orchard Road", "Orchard Rd, Singapore 238801", "1.3048", "103.8318"},
            {"SG", "Jurong East MRT", "10 Jurong East Street 12, Singapore 609690", "1.3331", "103.7422"},
            {"SG", "Raffles Place", "Raffles Pl, Singapore 048618", "1.2840", "103.8514"},
            {"KH", "Phnom Penh International Airport", "Russian Federation Blvd, Phnom Penh", "11.5466", "104.8441"},
            {"KH", "Central Market", "Calmette St (53), Phnom Penh", "11.5697", "104.9211"},
            {"VN", "Tan Son Nhat Airport", "Truong Son, Tan Binh, Ho Chi Minh City", "10.8185", "106.6588"},
            {"VN", "Ben Thanh Market", "Le Loi, District 1, Ho Chi Minh City", "10.7725", "106.6980"},
            {"TH", "Suvarnabhumi Airport", "Racha Thewa, Bang Phli, Samut Prakan", "13.6900", "100.7501"},
            {"TH", "Siam Paragon", "991 Rama I Rd, Pathum Wan, Bangkok", "13.7462", "100.5347"},
            {"HK", "Hong Kong International Airport", "Chek Lap Kok, Hong Kong", "22.3080", "113.9185"},
            {"HK", "Central Pier", "Man Kwong St, Central, Hong Kong", "22.2871", "114.1614"}};

    private final BackendStub stub;
    private final State state;
    private final Set<String> paidByRider = new LinkedHashSet<>();
    private Object h3;

    RideRoutes(BackendStub stub) {
        this.stub = stub;
        this.state = stub.state;
    }

    void register(Router r) {
        r.add("POST", "/ridesvc/v1/rides/{id}/accept", c -> accept(c, null));
        r.add("POST", "/ridesvc/v1/rides/{id}/ad_confirm", c -> accept(c, "ad"));
        r.add("POST", "/ridesvc/v1/rides/{id}/mdd_confirm", c -> accept(c, "mdd"));
        r.add("POST", "/ridesvc/v1/rides/{id}/reject", this::reject);
        r.add("GET", "/ridesvc/v1/rides/{id}", c -> ride(c.p("id"), c.me()));
        r.add("PUT", "/ridesvc/v1/rides/{id}", this::update);
        r.add("POST", "/ridesvc/v1/rides/{id}/cancel", c -> {
            JsonObject ride = ride(c.p("id"), c.me());
            return driverCancel(c.me(), ride, Json.integer(c.body(), "cancelReasonType", 0), Json.str(c.body(), "cancelReason"));
        });
        r.add("POST", "/ridesvc/v1/rides", this::meterRide);
        r.add("GET", "/ridesvc/v1/rides", this::history);
        r.add("POST", "/ridesvc/v1/rides/{id}/route", c -> {
            JsonObject ride = ride(c.p("id"), c.me());
            List<double[]> points = new ArrayList<>();
            for (JsonElement p : Json.list(c.body(), "pointList")) points.add(point(p.getAsJsonObject()));
            if (points.size() < 2) throw new ApiError(400, "invalid_parameter", "A route needs at least two points");
            JsonObject route = route(points);
            ride.add("savedRoute", route);
            return route;
        });
        r.add("GET", "/ridesvc/v1/rides/{id}/route", c -> {
            State.Driver d = c.me();
            JsonObject ride = ride(c.p("id"), d);
            JsonObject target = Json.child(ride, Json.integer(ride, "rideStatus", 0) < INUSE ? "pickUp" : "destination");
            if (target == null) throw new ApiError(404, "route_not_found", "The ride has no target");
            List<double[]> points = new ArrayList<>();
            points.add(d.located() ? new double[]{d.lat, d.lng} : point(Json.child(ride, "pickUp")));
            points.add(point(target));
            return route(points);
        });
        r.add("POST", "/ridesvc/v1/rides/{id}/reviews", this::review);
        r.add("POST", "/ridesvc/v1/rides/{id}/check_payment", this::checkPayment);
        r.add("POST", "/ridesvc/v1/rides/{id}/eta", c -> {
            JsonObject ride = ride(c.p("id"), c.me());
            ride.addProperty("driverRepliedEta", Json.str(c.body(), "value"));
            stub.rideChanged(c.me().uuid, ride);
            return null;
        });
        r.add("GET", "/ridesvc/v1/rides/etaMessages", c -> {
            JsonArray out = new JsonArray();
            for (int m : new int[]{3, 5, 10, 15}) out.add(Json.obj("value", "ETA_" + m, "message", "I will be there in " + m + " minutes", "eta", m));
            return out;
        });
        r.add("GET", "/ridesvc/v1/rides/{id}/pickupWarning", c -> {
            JsonObject ride = ride(c.p("id"), c.me());
            String log = "eta-" + Json.str(ride, "id") + "-" + state.nextId();
            ride.addProperty("etaWarningLogId", log);
            return Json.obj("warningLogId", log);
        });
        r.add("POST", "/ridesvc/v1/etaWarningLog/{id}/confirm", c -> {
            boolean known = state.rides.values().stream().anyMatch(ride -> c.p("id").equals(Json.str(ride, "etaWarningLogId")));
            if (!known) throw new ApiError(404, "not_found", "No ETA warning " + c.p("id"));
            return null;
        });
        r.add("POST", "/ridesvc/v2/rides/{id}/proxyPhone", c -> {
            JsonObject ride = ride(c.p("id"), c.me());
            String phone = Json.str(Json.child(ride, "riderInfo"), "phone");
            if (phone == null) return Json.obj("proxyFailed", true, "proxyIdentifier", "");
            String digits = phone.replaceAll("[^0-9]", "");
            return Json.obj("proxyFailed", false, "proxyIdentifier", "+" + digits.substring(0, Math.min(digits.length(), 2)) + "0"
                    + String.format("%07d", Math.abs(Json.str(ride, "id").hashCode()) % 10_000_000));
        });
        r.add("GET", "/ridesvc/v1/rides/near_by", c -> nearby(c.me()));
        r.add("GET", "/ridesvc/v1/rides/earnings", this::earnings);
        r.add("GET", "/ridesvc/v2/rides/{id}/availableCancelReasons", c -> {
            JsonObject ride = ride(c.p("id"), c.me());
            boolean arrived = Json.integer(ride, "rideStatus", 0) >= ARRIVED;
            JsonArray reasons = new JsonArray();
            String[][] list = arrived
                    ? new String[][]{{"100", "Rider did not show up"}, {"101", "Rider asked to cancel"}, {"102", "Wrong pick-up point"}, {"999", "Other"}}
                    : new String[][]{{"1", "Pick-up is too far"}, {"2", "Vehicle problem"}, {"3", "Rider asked to cancel"}, {"999", "Other"}};
            for (String[] reason : list) reasons.add(Json.obj("first", Integer.parseInt(reason[0]), "second", reason[1]));
            return Json.obj("rideId", Json.str(ride, "id"), "availableCancelReasonTypes", reasons);
        });
        r.add("POST", "/ridesvc/v1/check/driverCancelPenalty", c -> {
            State.Driver d = c.me();
            long since = System.currentTimeMillis() - 24 * 3600_000L;
            long count = state.rides.values().stream().filter(ride -> d.uuid.equals(Json.str(ride, "driverUuid"))
                    && Json.integer(ride, "rideStatus", 0) == DRIVER_CANCELED && millis(ride, "cancelTime") > since).count();
            boolean exist = count >= 2;
            return Json.obj("exist", exist, "penaltyHours", exist ? 1.0 : 0.0, "canceledCount", count, "pastHours", 24.0,
                    "amount", 0.0, "currency", d.region().currency());
        });
        r.add("POST", "ridesvc/v1/rides/{id}/confirm_change_destination", c -> changeDestination(c, true));
        r.add("POST", "ridesvc/v1/rides/{id}/reject_change_destination", c -> changeDestination(c, false));
        r.add("POST", "ridesvc/v1/rides/report-accident", c -> {
            State.Driver d = c.me();
            JsonObject ride = activeRide(d);
            stub.inbox.openTicket(d, d.phone(), "Accident reported", ride == null ? null : Json.str(ride, "id"), 102);
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.add("GET", "/ridesvc/rides/regionalMaintenance", c -> {
            boolean down = c.q("region", "").equalsIgnoreCase(state.maintenanceRegion);
            return Json.obj("maintenance", down, "title", down ? "Scheduled maintenance" : null,
                    "description", down ? "The service is paused in your region for maintenance." : null, "newsId", null);
        });
        r.add("GET", "/ridesvc/v1/rides/waiting_fee_config", c -> {
            boolean on = List.of("SG", "HK").contains(c.q("region", "").toUpperCase(Locale.ROOT));
            return Json.obj("enabled", on, "config", on ? Json.obj("enabled", true, "driverArrivedDistanceThreshold", 200,
                    "driverArrivedDistanceFromRiderLocationThreshold", 300, "disabledDriverArrivedDistanceThreshold", 500,
                    "disabledDriverArrivedDistanceFromRiderLocationThreshold", 800) : null);
        });
        r.add("POST", "/ridesvc/v1/rides/monthly_earning:download", c -> {
            State.Driver d = c.me();
            String month = Json.str(c.body(), "date", LocalDate.now().toString().substring(0, 7));
            List<JsonObject> rides = finished(d).stream().filter(ride -> Json.str(ride, "dropOffTime", "").startsWith(month)).toList();
            double total = rides.stream().mapToDouble(ride -> Json.num(ride, "driverEarning", 0)).sum();
            return DriverRoutes.pdf("Monthly earnings " + month, "Driver: " + Json.str(c.body(), "driverName", d.name()),
                    "Trips: " + rides.size(), "Earnings: " + Json.round(total, 2) + " " + d.region().currency());
        });
        r.add("POST", "/ridesvc/v1/rides/monthly_earning", c -> {
            String email = Json.str(c.body(), "email");
            if (email == null || !email.contains("@")) throw new ApiError(400, "invalid_email", "A valid email is required");
            stub.inbox.addInboxItem(c.me(), "Your earnings for " + Json.str(c.body(), "date") + " were sent to " + email, 0);
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.add("POST", "/ridesvc/v1/rides/heatmaps", this::heatmaps);
        r.add("GET", "/ridesvc/v1/driver/dynamicHotzones", c -> Json.obj("timeSlotOffset", 0, "hotZones", hotZones(c, false)));
        r.add("GET", "/ridesvc/v1/driver/surgeHotzones", c -> hotZones(c, true));
        r.add("POST", "/routingsvc/v1/routes", this::routing);
        r.pub("GET", "ridesvc/v1/rides/scalepoint_by_currency/public", c -> {
            JsonArray policies = new JsonArray();
            for (String[] p : new String[][]{{"SGD", "2"}, {"USD", "2"}, {"KHR", "0"}, {"VND", "0"}, {"THB", "0"}, {"HKD", "2"}, {"IDR", "2"}, {"ETB", "2"}}) {
                policies.add(Json.obj("currency", p[0], "displayScalePoint", Integer.parseInt(p[1])));
            }
            return Json.obj("policies", policies);
        });

        r.add("POST", "/ridesvc/v1/reservation/{id}/accept", this::reservationAccept);
        r.add("POST", "/ridesvc/v1/reservation/{id}/confirm", c -> {
            State.Driver d = c.me();
            JsonObject ride = ride(c.p("id"), d);
            if (!d.uuid.equals(Json.str(ride, "driverUuid")) || Json.integer(ride, "rideStatus", 0) != MATCHED) {
                throw new ApiError(400, "invalid ride status", "invalid ride status");
            }
            setStatus(ride, CONFIRMED);
            stub.rideChanged(d.uuid, ride);
            return ride;
        });
        r.add("POST", "/ridesvc/v1/reservation/{id}/cancel", c -> {
            State.Driver d = c.me();
            JsonObject ride = ride(c.p("id"), d);
            return driverCancel(d, ride, Json.integer(c.body(), "cancelReasonType", 0), Json.str(c.body(), "cancelReason"));
        });
        r.add("GET", "/ridesvc/v1/reservation/accept_preflight", c -> preflight(c.me(), ride(c.q("id"), null)));
        r.add("GET", "/ridesvc/v1/reservation-driver-upcoming", c -> Json.arr(upcoming(c.me())));
        r.add("POST", "/ridesvc/v1/reservation-job-count", c -> {
            State.Driver d = c.me();
            long since = (long) Json.num(c.body(), "lastCheckedAtMilliSecond", 0);
            List<JsonObject> open = openReservations(d);
            return Json.obj("totalJobCount", open.size(), "newJobCount", open.stream().filter(ride -> millis(ride, "createTime") > since).count());
        });
        r.add("POST", "/ridesvc/v1/reservation-job-search", this::reservationSearch);

        r.add("GET", "placesvc/v1/places", this::autocomplete);
        r.add("GET", "placesvc/v1/places/reverseGeo", c -> reverseGeo(c.qd("latitude"), c.qd("longitude"), c.q("language", "en")));
        r.add("GET", "placesvc/v1/places/{placeId}", c -> {
            for (int i = 0; i < PLACES.length; i++) {
                if (("place-" + i).equals(c.p("placeId"))) return place(i, c.q("language", "en"), Double.NaN, Double.NaN);
            }
            throw new ApiError(404, "place_not_found", "No place " + c.p("placeId"));
        });
        r.add("GET", "placesvc/v2/saved_locations", c -> {
            State.Driver d = c.me();
            JsonObject home = null;
            JsonObject office = null;
            JsonArray favorites = new JsonArray();
            for (JsonObject saved : d.savedLocations.values()) {
                String category = Json.str(saved, "category", "FAVORITE").toUpperCase(Locale.ROOT);
                if (category.equals("HOME")) home = saved;
                else if (category.equals("OFFICE") || category.equals("WORK")) office = saved;
                else favorites.add(saved);
            }
            return Json.obj("homeLocation", home, "officeLocation", office, "favoriteLocations", favorites);
        });
        r.add("POST", "placesvc/v2/saved_locations", c -> {
            State.Driver d = c.me();
            JsonObject b = c.body();
            if (Json.list(b, "locationInfos").isEmpty()) throw new ApiError(400, "invalid_parameter", "A location is required");
            String category = Json.str(b, "category", "FAVORITE").toUpperCase(Locale.ROOT);
            if (!category.equals("FAVORITE")) d.savedLocations.values().removeIf(s -> category.equals(Json.str(s, "category")));
            String id = String.valueOf(state.nextId());
            JsonObject saved = Json.obj("id", id, "category", category, "alias", Json.str(b, "alias"), "type", Json.str(b, "type", "LOCATION"),
                    "locationInfos", Json.list(b, "locationInfos"), "region", Json.str(b, "region", d.regionCode()));
            d.savedLocations.put(id, saved);
            return saved;
        });
        r.add("DELETE", "placesvc/v2/saved_locations/{id}", c -> {
            if (c.me().savedLocations.remove(c.p("id")) == null) throw new ApiError(404, "not_found", "No saved location " + c.p("id"));
            return Json.shape("SimpleResponse", "ok", true);
        });
    }

    // ---- looking rides up

    /** The ride, when the driver may see it (offered to, assigned to, or an open reservation); a null driver skips the check. */
    JsonObject ride(String id, State.Driver d) {
        JsonObject ride = id == null ? null : state.rides.get(id);
        if (ride == null) throw new ApiError(404, "ride_not_found", "No ride " + id);
        if (d == null || d.uuid.equals(Json.str(ride, "driverUuid")) || d.uuid.equals(state.offers.get(id))
                || (Json.integer(ride, "rideType", 0) == 20 && Json.str(ride, "driverUuid") == null)) {
            return ride;
        }
        throw new ApiError(404, "ride_not_found", "No ride " + id);
    }

    JsonObject activeRide(State.Driver d) {
        return mine(d).stream().filter(r -> active(r) && !active(state.rides.get(state.backToBack.get(Json.str(r, "id")))))
                .findFirst().orElse(null);
    }

    /** The back-to-back ride waiting for the driver's active ride to end, or null. */
    JsonObject nextRide(State.Driver d) {
        JsonObject ongoing = activeRide(d);
        if (ongoing == null) return null;
        return mine(d).stream().filter(r -> active(r) && Json.str(ongoing, "id").equals(state.backToBack.get(Json.str(r, "id"))))
                .findFirst().orElse(null);
    }

    private static boolean active(JsonObject ride) {
        int s = ride == null ? 0 : Json.integer(ride, "rideStatus", 0);
        return s >= ASSIGNED && s < FINISHED;
    }

    private List<JsonObject> mine(State.Driver d) {
        return state.rides.values().stream().filter(r -> d.uuid.equals(Json.str(r, "driverUuid"))).collect(Collectors.toList());
    }

    List<JsonObject> finished(State.Driver d) {
        return mine(d).stream().filter(r -> Json.integer(r, "rideStatus", 0) == FINISHED).collect(Collectors.toList());
    }

    int finishedCount(State.Driver d) {
        return finished(d).size();
    }

    List<Integer> earningYears(State.Driver d) {
        return finished(d).stream().map(r -> DriverRoutes.year(millis(r, "dropOffTime"))).distinct().sorted().collect(Collectors.toList());
    }

    double earnings(State.Driver d, int year) {
        return Json.round(finished(d).stream().filter(r -> DriverRoutes.year(millis(r, "dropOffTime")) == year)
                .mapToDouble(r -> Json.num(r, "driverEarning", 0)).sum(), 2);
    }

    private static long millis(JsonObject ride, String key) {
        Long m = Json.millis(Json.str(ride, key));
        return m == null ? 0 : m;
    }

    private static double[] point(JsonObject p) {
        if (p == null) throw new ApiError(400, "invalid_parameter", "A point is required");
        return new double[]{Json.num(p, "latitude", Json.num(p, "lat", 0)), Json.num(p, "longitude", Json.num(p, "lng", 0))};
    }

    private static JsonObject latLng(double lat, double lng, String name, String address) {
        return Json.obj("latitude", lat, "longitude", lng, "name", name, "address", address, "tMilliSecond", System.currentTimeMillis());
    }

    private static void setStatus(JsonObject ride, int status) {
        ride.addProperty("rideStatus", status);
        ride.addProperty("status", status);
        target(ride);
    }

    /** The point the driver heads for: the pick-up until the rider is on board, then the destination. */
    private static void target(JsonObject ride) {
        JsonObject target = Json.child(ride, Json.integer(ride, "rideStatus", 0) < INUSE ? "pickUp" : "destination");
        if (target != null) ride.add("targetLocation", target.deepCopy());
    }

    // ---- dispatch (the rider's side)

    JsonObject dispatch(BackendStub.RideRequest req) {
        return dispatch(req, req.reservationAt != null ? 20 : 10, -1);
    }

    /** A delivery ride carrying parcels, paid with the given delivery fee. */
    JsonObject deliveryRide(BackendStub.RideRequest req, double fee) {
        return dispatch(req, 100, fee);
    }

    /** Assigns a delivery ride to the driver who takes it. */
    void assignDelivery(JsonObject ride, State.Driver d) {
        if (activeRide(d) != null && !d.uuid.equals(Json.str(activeRide(d), "driverUuid"))) throw new ApiError(409, "driver_busy", "Finish the current ride first");
        assign(ride, d);
        setStatus(ride, ASSIGNED);
        state.offers.remove(Json.str(ride, "id"));
    }

    private JsonObject dispatch(BackendStub.RideRequest req, int rideType, double fixedPrice) {
        State.Region region = State.regionAt(req.pickupLat, req.pickupLng);
        State.Driver target = req.driverUuid == null ? null : stub.driver(req.driverUuid);
        if (region == null) region = target != null ? target.region() : State.REGIONS.get(0);
        double km = Json.km(req.pickupLat, req.pickupLng, req.destinationLat, req.destinationLng);
        double price = fixedPrice >= 0 ? fixedPrice : region.fare(km);
        double fee = Json.round(price * region.feeRate(), 2);
        String method = req.paymentMethod == null ? "cash" : req.paymentMethod.toLowerCase(Locale.ROOT);
        boolean reservation = rideType == 20;
        String id = state.newUuid();
        JsonObject ride = Json.shape("RideModel");
        List<double[]> leg = List.of(new double[]{req.pickupLat, req.pickupLng}, new double[]{req.destinationLat, req.destinationLng});
        Json.put(ride, "id", id, "shortId", Long.toString(state.nextId(), 36).toUpperCase(Locale.ROOT), "chatUrl", "ride_" + id,
                "payStatus", 0, "pickUp", latLng(req.pickupLat, req.pickupLng, req.pickupName, req.pickupName),
                "pickUpName", req.pickupName, "pickUpAddress", req.pickupName,
                "destination", latLng(req.destinationLat, req.destinationLng, req.destinationName, req.destinationName),
                "targetPointList", Json.arr(latLng(req.destinationLat, req.destinationLng, req.destinationName, req.destinationName)),
                "wayPointList", Json.arr(), "estimatedDistanceKm", Json.round(km, 2), "estimatedDistanceMeter", Math.round(km * 1000),
                "estimatedPrice", price, "estimatedNetPrice", price, "estimatedDriverEarning", Json.round(price - fee, 2),
                "netDriverPrice", Json.round(price - fee, 2),
                "currency", region.currency(), "region", region.code(), "city", region.cityCode(), "paymentMethod", method,
                "paymentMethodGroup", method.equals("cash") ? "CASH" : QR_METHODS.contains(method) ? "QR" : "CARD",
                "riderUuid", "rider-" + Math.abs(req.riderPhone.hashCode()), "riderInfo", Json.obj("name", req.riderName, "phone", req.riderPhone),
                "createTime", Json.now(), "carType", req.carType, "carTypes", Json.arr(req.carType), "productType", rideType == 100 ? 20 : 10,
                "rideType", rideType, "riderNote", req.riderNote, "additionalFares", Json.arr(), "options", Json.arr(),
                "ridePriceHint", Json.obj("currency", region.currency(), "surgeMultiplier", 1.0, "netSurgeMultiplier", 1.0, "surgeFixed", 0.0,
                        "pickUpToDestinationRoute", Json.obj("durationSeconds", km / KMH * 3600, "durationInTrafficSeconds", km / KMH * 3600,
                                "distanceMeters", km * 1000, "encodedPolyLine", Json.polyline(leg.toArray(new double[0][])))),
                "reservationRideStartTime", reservation ? Json.iso(req.reservationAt) : null,
                "reservationRideCallAvailableTime", reservation ? Json.iso(req.reservationAt - 3600_000) : null,
                "reservationFee", reservation ? region.baseFare() : 0.0);
        setStatus(ride, reservation && target == null ? NOT_MATCHED : PENDING);
        state.rides.put(id, ride);
        state.heat.put(id, Json.obj("latitude", req.pickupLat, "longitude", req.pickupLng, "createTime", Json.now(), "region", region.code()));
        if (reservation && target == null) return ride;
        State.Driver driver = target != null ? target : nearestDriver(region, req.pickupLat, req.pickupLng, String.valueOf(rideType), null);
        if (driver != null) offer(ride, driver);
        return ride;
    }

    private State.Driver nearestDriver(State.Region region, double lat, double lng, String rideType, Set<String> skip) {
        return state.drivers.values().stream()
                .filter(d -> d.online && d.approved() && activeRide(d) == null && d.enabledRideTypes.contains(rideType))
                .filter(d -> d.region() == region && (skip == null || !skip.contains(d.uuid)))
                .min(Comparator.comparingDouble(d -> d.located() ? Json.km(d.lat, d.lng, lat, lng) : 1e6))
                .orElse(null);
    }

    private void offer(JsonObject ride, State.Driver d) {
        String id = Json.str(ride, "id");
        state.offers.put(id, d.uuid);
        JsonObject pickUp = Json.child(ride, "pickUp");
        double pickKm = d.located() ? Json.km(d.lat, d.lng, Json.num(pickUp, "latitude", 0), Json.num(pickUp, "longitude", 0)) : 0;
        ride.addProperty("pingDistanceKm", Json.round(pickKm, 2));
        ride.addProperty("estimatedPickUpDistanceKm", Json.round(pickKm, 2));
        JsonObject destination = Json.child(ride, "destination");
        boolean mdd = d.myDestinationDispatch && d.myDestinationPoint != null && destination != null
                && Json.km(Json.num(d.myDestinationPoint, "latitude", 0), Json.num(d.myDestinationPoint, "longitude", 0),
                Json.num(destination, "latitude", 0), Json.num(destination, "longitude", 0)) < 3;
        ride.addProperty("ad", d.autoDispatch);
        ride.addProperty("mdd", mdd);
        if (d.autoDispatch || mdd) {
            ride.add("rideTypeData", Json.obj("adAutoCancelTimeLimitSeconds", 15, "mddAutoCancelTimeLimitSeconds", 15));
        }
        stub.rideChanged(d.uuid, ride);
        stub.push(d, Map.of("type", "RR", "ri", id, "pm", Json.str(ride, "paymentMethod", "cash"),
                "t", "New job", "m", "Pick-up at " + Json.str(ride, "pickUpName", "")));
    }

    void riderCancel(String rideId) {
        JsonObject ride = ride(rideId, null);
        int status = Json.integer(ride, "rideStatus", 0);
        if (status >= FINISHED) throw new ApiError(400, "invalid ride status", "invalid ride status");
        String driverUuid = Json.str(ride, "driverUuid") != null ? Json.str(ride, "driverUuid") : state.offers.get(rideId);
        setStatus(ride, USER_CANCELED);
        ride.addProperty("cancelTime", Json.now());
        ride.addProperty("closed", true);
        state.offers.remove(rideId);
        if (driverUuid == null) return;
        State.Driver d = stub.driver(driverUuid);
        if (status == ARRIVED) {
            State.Region region = d.region();
            ride.addProperty("riderCancellationFee", region.baseFare());
            ride.addProperty("driverCancellationReward", region.baseFare());
            stub.wallet.transaction(d, 10, "RIDE", region.baseFare(), "Cancellation fee", rideId);
        }
        stub.rideChanged(driverUuid, ride);
        stub.push(d, Map.of("type", "RIDE_CANCELED", "ri", rideId, "t", "Ride cancelled", "m", "The rider cancelled the ride"));
    }

    /**
     * The rider's new destination is applied to the ride at once (codStatus CHANGED, 10) and the
     * driver's app is told with RIDE_COD_FINISHED; the driver then confirms it (or rejects it, which
     * puts the old destination back). The log keeps what changed.
     */
    void requestDestinationChange(String rideId, double lat, double lng, String name) {
        JsonObject ride = ride(rideId, null);
        if (Json.integer(ride, "rideStatus", 0) >= FINISHED) throw new ApiError(400, "invalid ride status", "invalid ride status");
        JsonObject pickUp = Json.child(ride, "pickUp");
        double km = Json.km(Json.num(pickUp, "latitude", 0), Json.num(pickUp, "longitude", 0), lat, lng);
        State.Region region = State.region(Json.str(ride, "region"));
        double price = region == null ? Json.num(ride, "estimatedPrice", 0) : region.fare(km);
        JsonObject point = latLng(lat, lng, name, name);
        ride.add("changeDestinationLog", Json.obj("newDestination", point.deepCopy(),
                "newEstimatedDistanceKm", Json.round(km, 2), "newOrderPrice", price,
                "newNetDriverPrice", Json.round(price * (1 - (region == null ? 0.1 : region.feeRate())), 2)));
        state.replacedDestinations.put(rideId, Json.obj("destination", Json.child(ride, "destination"),
                "estimatedDistanceKm", Json.num(ride, "estimatedDistanceKm", 0), "estimatedPrice", Json.num(ride, "estimatedPrice", 0),
                "estimatedDriverEarning", Json.num(ride, "estimatedDriverEarning", 0)));
        setDestination(ride, point, Json.child(ride, "changeDestinationLog"));
        ride.addProperty("codStatus", COD_CHANGED);
        String driverUuid = Json.str(ride, "driverUuid");
        stub.rideChanged(driverUuid, ride);
        if (driverUuid != null) {
            stub.push(stub.driver(driverUuid), Map.of("type", "RIDE_COD_FINISHED", "ri", rideId,
                    "t", "Destination changed", "m", "The rider changed the destination to " + name));
        }
    }

    private static void setDestination(JsonObject ride, JsonObject point, JsonObject values) {
        ride.add("destination", point);
        ride.add("targetPointList", Json.arr(point));
        target(ride);
        ride.addProperty("estimatedDistanceKm", Json.num(values, values.has("newEstimatedDistanceKm") ? "newEstimatedDistanceKm" : "estimatedDistanceKm", 0));
        ride.addProperty("estimatedPrice", Json.num(values, values.has("newOrderPrice") ? "newOrderPrice" : "estimatedPrice", 0));
        ride.addProperty("estimatedDriverEarning", Json.num(values, values.has("newNetDriverPrice") ? "newNetDriverPrice" : "estimatedDriverEarning", 0));
        ride.addProperty("netDriverPrice", Json.num(ride, "estimatedDriverEarning", 0));
    }

    private JsonObject changeDestination(Call c, boolean confirm) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        if (Json.integer(ride, "codStatus", -1) != COD_CHANGED) {
            throw new ApiError(400, "no_destination_change", "There is no destination change to answer");
        }
        JsonObject replaced = state.replacedDestinations.remove(Json.str(ride, "id"));
        if (!confirm) {
            if (replaced != null) setDestination(ride, Json.child(replaced, "destination"), replaced);
            ride.addProperty("codStatus", COD_DRIVER_REJECTED);
        } else {
            ride.addProperty("codConfirmTime", Json.now());
        }
        stub.rideChanged(d.uuid, ride);
        return ride;
    }

    // ---- the driver's side

    private JsonObject accept(Call c, String mode) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        String id = Json.str(ride, "id");
        if (Json.integer(ride, "rideStatus", 0) != PENDING || (Json.str(ride, "driverUuid") != null && !d.uuid.equals(Json.str(ride, "driverUuid")))) {
            throw new ApiError(409, "ride_accept_denied", "This job is no longer available").with("title", "Job unavailable");
        }
        if (mode != null && !Json.bool(ride, mode, false)) throw new ApiError(400, "invalid ride status", "invalid ride status");
        if (!d.online) throw new ApiError(400, "ride_accept_denied", "Go online to accept jobs").with("title", "You are offline");
        // A job offered while the rider is on board is taken back to back: it waits as the next ride.
        JsonObject ongoing = activeRide(d);
        boolean backToBack = ongoing != null && Json.integer(ongoing, "rideStatus", 0) == INUSE && nextRide(d) == null;
        if (ongoing != null && !backToBack) throw new ApiError(409, "ride_accept_denied", "Finish your current job first").with("title", "Job in progress");
        if (Json.integer(ride, "rideType", 0) == 20) throw new ApiError(400, "invalid ride status", "Accept reservations from the reservation list");
        assign(ride, d);
        if (backToBack) state.backToBack.put(id, Json.str(ongoing, "id"));
        // An accepted ride is on its way to the pick-up (the app takes a ride at PICKUP or later as
        // accepted); ASSIGNED stays for a delivery, whose pick-up the driver prepares first, and
        // for a back-to-back ride until the ride before it ends.
        boolean delivery = Json.integer(ride, "rideType", 0) == 100;
        setStatus(ride, delivery || backToBack ? ASSIGNED : PICKUP);
        if (!delivery && !backToBack) ride.addProperty("pickUpStartTime", Json.now());
        state.offers.remove(id);
        if (delivery) stub.deliveryRoutes.assigned(ride, d);
        stub.rideChanged(d.uuid, ride);
        return ride;
    }

    private void assign(JsonObject ride, State.Driver d) {
        JsonObject docs = d.documents;
        ride.addProperty("driverUuid", d.uuid);
        ride.addProperty("assignTime", Json.now());
        ride.add("driverInfo", Json.obj("id", d.id, "name", d.name(), "carMaker", Json.str(docs, "carMaker"), "carModel", Json.str(docs, "carModel", ""),
                "carPlate", Json.str(docs, "carPlate", ""), "carColor", Json.str(docs, "carColor"), "type", String.valueOf(Json.integer(docs, "carType", 0)),
                "phone", d.phone(), "profile_picture", Json.str(d.picture, "currentProfilePicture"), "rate", 5.0,
                "taxi_company", Json.str(d.profile, "taxiCompany")));
        if (d.located()) ride.add("assignedPoint", latLng(d.lat, d.lng, null, null));
    }

    private Object reject(Call c) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        String id = Json.str(ride, "id");
        if (!d.uuid.equals(state.offers.get(id))) throw new ApiError(400, "invalid ride status", "The job was not offered to you");
        state.offers.remove(id);
        d.rejected.add(id);
        State.Region region = State.region(Json.str(ride, "region"));
        JsonObject pickUp = Json.child(ride, "pickUp");
        Set<String> skip = new LinkedHashSet<>();
        state.drivers.values().stream().filter(o -> o.rejected.contains(id)).forEach(o -> skip.add(o.uuid));
        State.Driver next = nearestDriver(region, Json.num(pickUp, "latitude", 0), Json.num(pickUp, "longitude", 0),
                String.valueOf(Json.integer(ride, "rideType", 10)), skip);
        if (next != null) offer(ride, next);
        return null;
    }

    private JsonObject update(Call c) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        if (!d.uuid.equals(Json.str(ride, "driverUuid"))) throw new ApiError(403, "not_assigned", "The ride is not assigned to you");
        JsonObject b = c.body();
        int current = Json.integer(ride, "rideStatus", 0);
        int next = Json.integer(b, "rideStatus", current);
        if (b.has("paymentMethod") && !b.get("paymentMethod").isJsonNull()) {
            String method = Json.str(b, "paymentMethod").toLowerCase(Locale.ROOT);
            ride.addProperty("paymentMethod", method);
            ride.addProperty("paymentMethodGroup", method.equals("cash") ? "CASH" : QR_METHODS.contains(method) ? "QR" : "CARD");
        }
        if (b.has("additionalFares") && b.get("additionalFares").isJsonArray()) ride.add("additionalFares", b.get("additionalFares"));
        if (b.has("wayPointList") && b.get("wayPointList").isJsonArray()) ride.add("wayPointList", b.get("wayPointList"));
        if (next == DRIVER_CANCELED) return driverCancel(d, ride, 999, "Cancelled by driver");
        if (next == current) {
            if (current == FINISHED) {
                reprice(d, ride, b);
                if (b.has("payStatus") && !b.get("payStatus").isJsonNull()) ride.addProperty("payStatus", Json.integer(b, "payStatus", 0));
                if (Json.integer(ride, "payStatus", 0) == 20) settle(d, ride);
            }
            stub.rideChanged(d.uuid, ride);
            return ride;
        }
        if (current == CONFIRMED && next == ASSIGNED) {
            // A confirmed reservation starts: it becomes the driver's current ride.
            if (activeRide(d) != null) throw new ApiError(409, "driver_busy", "Finish the current ride first");
            ride.addProperty("assignTime", Json.now());
        }
        boolean forward = next > current && next <= FINISHED && (List.of(PICKUP, ARRIVED, INUSE, FINISHED).contains(next) && current >= ASSIGNED || current == CONFIRMED && next == ASSIGNED);
        if (!forward) throw new ApiError(400, "invalid ride status", "invalid ride status");
        setStatus(ride, next);
        switch (next) {
            case PICKUP -> ride.addProperty("pickUpStartTime", Json.now());
            case ARRIVED -> ride.addProperty("pickUpArrivedTime", Json.now());
            case INUSE -> {
                ride.addProperty("pickUpTime", Json.now());
                ride.addProperty("startTime", Json.now());
                List<double[]> track = new ArrayList<>();
                if (d.located()) track.add(new double[]{d.lat, d.lng});
                state.tracks.put(Json.str(ride, "id"), track);
            }
            case FINISHED -> finish(d, ride, b);
            default -> {
            }
        }
        stub.rideChanged(d.uuid, ride);
        return ride;
    }

    void driverMoved(State.Driver d) {
        JsonObject ride = activeRide(d);
        if (ride == null || Json.integer(ride, "rideStatus", 0) != INUSE) return;
        List<double[]> track = state.tracks.computeIfAbsent(Json.str(ride, "id"), k -> new ArrayList<>());
        track.add(new double[]{d.lat, d.lng});
        ride.addProperty("rideDistanceKm", Json.round(length(track), 3));
        ride.addProperty("rideDistanceUpdateTime", Json.now());
    }

    private static double length(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) km += Json.km(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        return km;
    }

    private void finish(State.Driver d, JsonObject ride, JsonObject b) {
        List<double[]> track = state.tracks.getOrDefault(Json.str(ride, "id"), new ArrayList<>());
        JsonObject drop = Json.child(b, "destination");
        double[] end = drop != null ? point(drop) : d.located() ? new double[]{d.lat, d.lng} : point(Json.child(ride, "destination"));
        if (drop != null) ride.add("destination", drop);
        track.add(end);
        double km = length(track);
        if (km < 0.05) {
            JsonObject pickUp = Json.child(ride, "pickUp");
            km = Json.km(Json.num(pickUp, "latitude", 0), Json.num(pickUp, "longitude", 0), end[0], end[1]);
        }
        ride.addProperty("rideDistanceKm", Json.round(km, 3));
        ride.addProperty("mapMatchedDistanceKm", Json.round(km, 3));
        ride.addProperty("matchedOrRideDistanceKm", Json.round(km, 3));
        ride.addProperty("dropOffTime", Json.now());
        state.tracks.remove(Json.str(ride, "id"));
        reprice(d, ride, b);
        String method = Json.str(ride, "paymentMethod", "cash");
        boolean cash = method.equals("cash");
        int payStatus = b.has("payStatus") && !b.get("payStatus").isJsonNull() ? Json.integer(b, "payStatus", 0)
                : cash ? 20 : QR_METHODS.contains(method) ? 10 : 20;
        // A delivery ride asks to be paid (10); it is, once the receivers of its parcels have paid.
        if (payStatus == 10 && stub.deliveryRoutes.receiversPaid(ride)) payStatus = 20;
        ride.addProperty("payStatus", payStatus);
        if (payStatus == 20) settle(d, ride);
    }

    /** Sets the fare of a finished ride from its distance, or from the price the meter sent, plus additional fares. */
    private void reprice(State.Driver d, JsonObject ride, JsonObject b) {
        State.Region region = State.region(Json.str(ride, "region"));
        if (region == null) region = d.region();
        double km = Json.num(ride, "rideDistanceKm", 0);
        double ridePrice = b.has("ridePrice") && !b.get("ridePrice").isJsonNull() ? Json.num(b, "ridePrice", 0)
                : Json.bool(ride, "appMeter", false) || Json.num(ride, "estimatedPrice", 0) <= 0 ? region.fare(km) : Json.num(ride, "estimatedPrice", 0);
        double extra = 0;
        JsonArray items = new JsonArray();
        items.add(Json.obj("fare", ridePrice, "displayName", "Trip fare"));
        for (JsonElement f : Json.list(ride, "additionalFares")) {
            double price = Json.num(f.getAsJsonObject(), "price", 0);
            extra += price;
            items.add(Json.obj("fare", price, "displayName", "Additional fare"));
        }
        double total = Json.round(ridePrice + extra, 2);
        double fee = Json.round(total * region.feeRate(), 2);
        double earning = Json.round(total - fee, 2);
        items.add(Json.obj("fare", -fee, "displayName", "System fee"));
        boolean cash = Json.str(ride, "paymentMethod", "cash").equals("cash");
        Json.put(ride, "ridePrice", ridePrice, "rideFare", ridePrice, "totalPrice", total, "orderPrice", total, "netPrice", total,
                "driverSystemFee", fee, "netDriverPrice", earning, "driverEarning", earning, "driverSalesPrice", total,
                "receivableFare", cash ? total : 0.0, "cashCollected", cash ? total : 0.0, "balanceAmount", cash ? -fee : earning,
                "driverTotalFare", Json.obj("totalFare", earning, "currency", region.currency(), "subtotalName", "Earnings", "fareItems", items),
                "netEarnings", Json.obj("totalFare", earning, "currency", region.currency(), "subtotalName", "Net earnings", "fareItems", items));
    }

    /** The money side of a paid ride: a cash ride owes the system fee, a cashless one credits the earning. */
    private void settle(State.Driver d, JsonObject ride) {
        if (Json.bool(ride, "settled", false)) return;
        ride.addProperty("settled", true);
        boolean cash = Json.str(ride, "paymentMethod", "cash").equals("cash");
        String id = Json.str(ride, "id");
        if (cash) {
            stub.wallet.transaction(d, 40, "RIDE", -Json.num(ride, "driverSystemFee", 0), "System fee, trip " + Json.str(ride, "shortId"), id);
        } else {
            stub.wallet.transaction(d, 10, "RIDE", Json.num(ride, "driverEarning", 0), "Trip " + Json.str(ride, "shortId"), id);
        }
        ride.addProperty("receivedFare", Json.num(ride, "totalPrice", 0));
        ride.addProperty("closed", true);
        stub.inbox.missionProgress(d);
        if (d.referredBy != null && finishedCount(d) == 1) {
            for (State.Driver inviter : state.drivers.values()) {
                if (d.referredBy.equals(inviter.referralCode)) {
                    stub.wallet.transaction(inviter, 20, "REFERRAL", d.region().fare(10), "Referral reward for " + d.name(), null);
                }
            }
        }
    }

    private JsonObject checkPayment(Call c) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        if (Json.integer(ride, "rideStatus", 0) != FINISHED) throw new ApiError(400, "invalid ride status", "invalid ride status");
        if (Json.integer(ride, "payStatus", 0) == 10) {
            String method = Json.str(ride, "paymentMethod", "");
            if (QR_METHODS.contains(method) && !paidByRider.contains(Json.str(ride, "id"))) {
                if ("true".equals(c.q("qrScanCheck"))) throw new ApiError(400, "rider_not_scan", "The rider has not paid yet");
                return ride;
            }
            ride.addProperty("payStatus", 20);
            settle(d, ride);
            stub.rideChanged(d.uuid, ride);
        }
        return ride;
    }

    /** The rider completes a QR payment. */
    void riderPays(String rideId) {
        ride(rideId, null);
        paidByRider.add(rideId);
    }

    JsonObject driverCancel(State.Driver d, JsonObject ride, int reasonType, String reason) {
        String id = Json.str(ride, "id");
        if (!d.uuid.equals(Json.str(ride, "driverUuid"))) throw new ApiError(403, "not_assigned", "The ride is not assigned to you");
        int status = Json.integer(ride, "rideStatus", 0);
        if (status >= INUSE && status != CONFIRMED) throw new ApiError(400, "invalid ride status", "invalid ride status");
        setStatus(ride, DRIVER_CANCELED);
        ride.addProperty("cancelReasonType", reasonType);
        ride.addProperty("cancelReason", reason);
        ride.addProperty("cancelTime", Json.now());
        ride.addProperty("closed", true);
        if (status == ARRIVED && reasonType == 100) {
            double reward = State.region(Json.str(ride, "region")) == null ? 0 : State.region(Json.str(ride, "region")).baseFare();
            ride.addProperty("driverCancellationReward", reward);
            stub.wallet.transaction(d, 10, "RIDE", reward, "No-show fee, trip " + Json.str(ride, "shortId"), id);
        }
        stub.rideChanged(d.uuid, ride);
        return ride;
    }

    private JsonObject review(Call c) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        if (Json.integer(ride, "rideStatus", 0) != FINISHED) throw new ApiError(400, "invalid ride status", "Only finished rides can be rated");
        if (Json.bool(ride, "driverRated", false)) throw new ApiError(409, "already_rated", "This ride is already rated");
        JsonObject b = c.body();
        if (!Json.bool(b, "skip", false)) {
            double rate = Json.num(b, "rate", 0);
            if (rate < 1 || rate > 5) throw new ApiError(400, "invalid_parameter", "The rating must be 1 to 5");
            ride.add("driverReview", Json.obj("rate", rate, "comment", Json.str(b, "comment"), "tags", Json.list(b, "tags")));
        }
        ride.addProperty("driverRated", true);
        return Json.shape("SimpleResponse", "ok", true);
    }

    private JsonObject meterRide(Call c) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        if (!d.online) throw new ApiError(400, "driver_offline", "Go online to start a street-hail trip");
        if (activeRide(d) != null) throw new ApiError(409, "driver_busy", "Finish the current ride first");
        JsonObject pick = Json.child(b, "pickUpPoint");
        double[] p = pick != null ? point(pick) : d.located() ? new double[]{d.lat, d.lng} : null;
        if (p == null) throw new ApiError(400, "invalid_parameter", "pickUpPoint is required");
        State.Region region = State.region(Json.str(b, "region", d.regionCode()));
        if (region == null) region = d.region();
        String method = Json.str(b, "paymentMethod", "cash").toLowerCase(Locale.ROOT);
        String id = state.newUuid();
        JsonObject ride = Json.shape("RideModel");
        Json.put(ride, "id", id, "shortId", Long.toString(state.nextId(), 36).toUpperCase(Locale.ROOT), "chatUrl", "ride_" + id, "payStatus", 0,
                "pickUp", latLng(p[0], p[1], null, null), "currency", region.currency(), "region", region.code(), "city", region.cityCode(),
                "paymentMethod", method, "paymentMethodGroup", method.equals("cash") ? "CASH" : QR_METHODS.contains(method) ? "QR" : "CARD",
                "createTime", Json.now(), "startTime", Json.now(), "pickUpTime", Json.now(), "carType", Json.integer(b, "carType", 0),
                "productType", 10, "rideType", Json.bool(b, "appMeter", true) ? 0 : 1, "appMeter", Json.bool(b, "appMeter", true),
                "additionalFares", Json.arr(), "wayPointList", Json.arr());
        state.rides.put(id, ride);
        assign(ride, d);
        setStatus(ride, INUSE);
        List<double[]> track = new ArrayList<>();
        track.add(p);
        state.tracks.put(id, track);
        stub.rideChanged(d.uuid, ride);
        return ride;
    }

    // ---- what the driver sees

    private JsonObject nearby(State.Driver d) {
        JsonArray pings = new JsonArray();
        state.offers.forEach((rideId, uuid) -> {
            JsonObject ride = state.rides.get(rideId);
            if (d.uuid.equals(uuid) && ride != null && Json.integer(ride, "rideStatus", 0) == PENDING) pings.add(ping(ride));
        });
        JsonObject paying = mine(d).stream().filter(r -> Json.integer(r, "rideStatus", 0) == FINISHED && Json.integer(r, "payStatus", 0) == 10)
                .findFirst().orElse(null);
        List<JsonObject> upcoming = upcoming(d);
        return Json.obj("ongoing", activeRide(d), "next", nextRide(d), "rides", pings, "paying", paying,
                "upcomingReservation", upcoming.isEmpty() ? null : upcoming.get(0), "hasFinishedRide", finishedCount(d) > 0);
    }

    private JsonObject ping(JsonObject ride) {
        double price = Json.num(ride, "estimatedPrice", 0);
        double km = Json.num(ride, "estimatedDistanceKm", 0);
        JsonObject ping = Json.shape("RidePingModel");
        Json.put(ping, "id", Json.str(ride, "id"), "estimatedPrice", price, "ridePrice", price, "orderPrice", price, "netPrice", price,
                "netDriverPrice", Json.num(ride, "estimatedDriverEarning", price), "earning", Json.num(ride, "estimatedDriverEarning", price),
                "currency", Json.str(ride, "currency"), "ridePriceHint", Json.child(ride, "ridePriceHint"),
                "pingDistanceMeter", Json.num(ride, "pingDistanceKm", 0) * 1000, "estimatedDistanceMeter", km * 1000,
                "payStatus", Json.integer(ride, "payStatus", 0), "rideStatus", Json.integer(ride, "rideStatus", 0), "pickUp", Json.child(ride, "pickUp"),
                "targetPointList", Json.list(ride, "targetPointList"), "wayPointList", Json.list(ride, "wayPointList"),
                "destination", Json.child(ride, "destination"), "paymentMethod", Json.str(ride, "paymentMethod"), "createTime", Json.str(ride, "createTime"),
                "riderInfo", Json.child(ride, "riderInfo"), "carType", Json.integer(ride, "carType", 0), "productType", 10,
                "rideType", Json.integer(ride, "rideType", 10), "region", Json.str(ride, "region"), "ad", Json.bool(ride, "ad", false),
                "mdd", Json.bool(ride, "mdd", false), "riderNote", Json.str(ride, "riderNote"), "options", Json.list(ride, "options"),
                "estimatedPickupMinute", Math.round(Json.num(ride, "pingDistanceKm", 0) / KMH * 60),
                "estimatedDurationMinute", String.valueOf(Math.round(km / KMH * 60)),
                "legDetails", Json.arr(Json.obj("distanceMeter", km * 1000, "durationSecond", Math.round(km / KMH * 3600))));
        return ping;
    }

    private JsonObject history(Call c) {
        State.Driver d = c.me();
        State.Region home = State.region(c.q("regionCode", d.regionCode()));
        ZoneOffset zone = ZoneOffset.ofHours(home == null ? 8 : home.timezone());
        List<String> statuses = c.qs("rideStatuses");
        List<String> payStatuses = c.qs("payStatuses");
        Long from = Json.millis(c.q("startDate"), zone);
        Long to = null;
        if (from != null && "WEEKLY".equalsIgnoreCase(c.q("historyType"))) to = from + 7 * 86_400_000L;
        if (from != null && "DAILY".equalsIgnoreCase(c.q("historyType"))) to = from + 86_400_000L;
        Long until = to;
        String region = c.q("regionCode");
        List<JsonObject> rides = mine(d).stream()
                .filter(r -> statuses.isEmpty() || statuses.contains(String.valueOf(Json.integer(r, "rideStatus", 0))))
                .filter(r -> payStatuses.isEmpty() || Json.integer(r, "rideStatus", 0) != FINISHED
                        || payStatuses.contains(String.valueOf(Json.integer(r, "payStatus", 0))) || Json.integer(r, "payStatus", 0) >= 20)
                .filter(r -> region == null || region.equalsIgnoreCase(Json.str(r, "region")))
                .filter(r -> from == null || millis(r, "createTime") >= from)
                .filter(r -> until == null || millis(r, "createTime") < until)
                .sorted(Comparator.comparingLong((JsonObject r) -> millis(r, "createTime")).reversed())
                .collect(Collectors.toList());
        int size = Math.max(1, c.qi("pageSize", 20));
        int page = Math.max(0, c.qi("pageToken", 0));
        List<JsonObject> slice = rides.subList(Math.min(rides.size(), page * size), Math.min(rides.size(), (page + 1) * size));
        return Json.obj("content", slice, "totalElements", rides.size());
    }

    private JsonObject earnings(Call c) {
        State.Driver d = c.me();
        State.Region region = State.region(c.q("region", d.regionCode()));
        ZoneOffset zone = ZoneOffset.ofHours(region == null ? 8 : region.timezone());
        Long start = Json.millis(c.q("startDate"), zone);
        Long end = Json.millis(c.q("endDate"), zone);
        long from = start == null ? 0 : start;
        long to = end == null ? Long.MAX_VALUE : end + 86_400_000L;
        boolean withHistory = "true".equalsIgnoreCase(c.q("withHistory"));
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        mine(d).stream().filter(r -> millis(r, "createTime") >= from && millis(r, "createTime") < to)
                .sorted(Comparator.comparingLong(r -> millis(r, "createTime")))
                .forEach(r -> byDay.computeIfAbsent(Instant.ofEpochMilli(millis(r, "createTime")).atOffset(zone).toLocalDate().toString(),
                        k -> new ArrayList<>()).add(r));
        JsonArray items = new JsonArray();
        int finishedAll = 0;
        int canceledAll = 0;
        double totalAll = 0;
        for (var day : byDay.entrySet()) {
            int finished = 0;
            int canceled = 0;
            double total = 0;
            for (JsonObject r : day.getValue()) {
                int s = Json.integer(r, "rideStatus", 0);
                if (s == FINISHED) {
                    finished++;
                    total += Json.num(r, "driverEarning", 0);
                } else if (s == DRIVER_CANCELED || s == USER_CANCELED) {
                    canceled++;
                    total += Json.num(r, "driverCancellationReward", 0);
                }
            }
            finishedAll += finished;
            canceledAll += canceled;
            totalAll += total;
            items.add(Json.obj("finishedCount", finished, "canceledCount", canceled, "totalEarning", Json.round(total, 2), "date", day.getKey(),
                    "rides", withHistory ? Json.arr(day.getValue()) : null));
        }
        return Json.obj("finishedCount", finishedAll, "canceledCount", canceledAll, "totalEarning", Json.round(totalAll, 2), "items", items);
    }

    // ---- reservations

    private List<JsonObject> openReservations(State.Driver d) {
        return state.rides.values().stream().filter(r -> Json.integer(r, "rideType", 0) == 20 && Json.integer(r, "rideStatus", 0) == NOT_MATCHED
                && Json.str(r, "driverUuid") == null && d.regionCode().equals(Json.str(r, "region"))).collect(Collectors.toList());
    }

    private List<JsonObject> upcoming(State.Driver d) {
        return mine(d).stream().filter(r -> Json.integer(r, "rideType", 0) == 20 && (Json.integer(r, "rideStatus", 0) == MATCHED || Json.integer(r, "rideStatus", 0) == CONFIRMED))
                .sorted(Comparator.comparingLong(r -> millis(r, "reservationRideStartTime"))).collect(Collectors.toList());
    }

    private JsonObject preflight(State.Driver d, JsonObject ride) {
        long at = millis(ride, "reservationRideStartTime");
        List<JsonObject> conflicts = new ArrayList<>();
        String type = "NOT_CONFLICT";
        for (JsonObject other : upcoming(d)) {
            long gap = Math.abs(millis(other, "reservationRideStartTime") - at);
            if (gap < 3600_000) {
                conflicts.add(other);
                type = "CONFLICT";
            } else if (gap < 2 * 3600_000 && !type.equals("CONFLICT")) {
                conflicts.add(other);
                type = "WARNING";
            }
        }
        return Json.obj("acceptable", !type.equals("CONFLICT"), "possibleConflicts", conflicts, "scheduleConflictType", type);
    }

    private JsonObject reservationAccept(Call c) {
        State.Driver d = c.me();
        JsonObject ride = ride(c.p("id"), d);
        if (Json.integer(ride, "rideType", 0) != 20 || Json.integer(ride, "rideStatus", 0) != NOT_MATCHED || Json.str(ride, "driverUuid") != null) {
            throw new ApiError(409, "ride_accept_denied", "This reservation is no longer available").with("title", "Job unavailable");
        }
        if (!Json.bool(preflight(d, ride), "acceptable", true)) {
            throw new ApiError(409, "reservation_conflict", "This reservation overlaps another of your reservations");
        }
        assign(ride, d);
        setStatus(ride, MATCHED);
        state.offers.remove(Json.str(ride, "id"));
        stub.rideChanged(d.uuid, ride);
        return ride;
    }

    private JsonObject reservationSearch(Call c) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        Long from = Json.millis(Json.str(b, "fromTime"));
        Long to = Json.millis(Json.str(b, "toTime"));
        JsonObject near = Json.child(b, "pickUpPoint");
        List<JsonObject> rides = openReservations(d).stream()
                .filter(r -> from == null || millis(r, "reservationRideStartTime") >= from)
                .filter(r -> to == null || millis(r, "reservationRideStartTime") <= to)
                .sorted(near == null ? Comparator.comparingLong(r -> millis(r, "reservationRideStartTime"))
                        : Comparator.comparingDouble(r -> Json.km(Json.num(near, "latitude", 0), Json.num(near, "longitude", 0),
                        Json.num(Json.child(r, "pickUp"), "latitude", 0), Json.num(Json.child(r, "pickUp"), "longitude", 0))))
                .collect(Collectors.toList());
        int size = Math.max(1, c.qi("size", 20));
        int page = Math.max(0, c.qi("page", 0));
        List<JsonObject> slice = rides.subList(Math.min(rides.size(), page * size), Math.min(rides.size(), (page + 1) * size));
        return Json.obj("size", size, "content", slice, "first", page == 0, "last", (page + 1) * size >= rides.size(), "empty", slice.isEmpty());
    }

    // ---- routes, places and demand

    private static JsonObject route(List<double[]> points) {
        double km = length(points);
        return Json.obj("distanceMeter", Json.round(km * 1000, 1), "duration", Math.round(km / KMH * 3600),
                "encodedPolyline", Json.polyline(points.toArray(new double[0][])));
    }

    private JsonObject routing(Call c) {
        List<double[]> points = new ArrayList<>();
        for (JsonElement p : Json.list(c.body(), "locations")) points.add(point(p.getAsJsonObject()));
        if (points.size() < 2) return Json.obj("error", "not_enough_points", "message", "A route needs at least two points");
        double km = length(points);
        JsonObject out = Json.obj("distance", Json.round(km * 1000, 1), "duration", (double) Math.round(km / KMH * 3600),
                "durationInTraffic", (double) Math.round(km / (KMH * 0.8) * 3600), "encodedPolyLine", Json.polyline(points.toArray(new double[0][])));
        if (Json.bool(c.body(), "considerDistancesFromRoad", false)) {
            double[] first = points.get(0);
            double[] last = points.get(points.size() - 1);
            out.add("distancesFromRoad", Json.obj("pickUp", Json.obj("latitude", first[0], "longitude", first[1]),
                    "destination", Json.obj("latitude", last[0], "longitude", last[1]),
                    "routeStartPoint", Json.obj("latitude", first[0], "longitude", first[1]),
                    "routeEndPoint", Json.obj("latitude", last[0], "longitude", last[1]),
                    "drawDottedLineAtDestination", false, "drawDottedLineAtPickUp", false));
        }
        return out;
    }

    private JsonObject place(int i, String language, double lat, double lng) {
        String[] p = PLACES[i];
        double plat = Double.parseDouble(p[3]);
        double plng = Double.parseDouble(p[4]);
        return Json.shape("PlaceApiDto", "placeId", "place-" + i, "placeName", p[1], "name", p[1], "address", p[2],
                "locationPoint", Json.obj("latitude", plat, "longitude", plng), "language", language, "placeType", 0,
                "distanceMeter", Double.isNaN(lat) ? null : Json.round(Json.km(lat, lng, plat, plng) * 1000, 0));
    }

    private JsonArray autocomplete(Call c) {
        String query = c.q("query", "").toLowerCase(Locale.ROOT);
        String region = c.q("region", "");
        JsonArray out = new JsonArray();
        for (int i = 0; i < PLACES.length; i++) {
            String[] p = PLACES[i];
            if ((region.isEmpty() || p[0].equalsIgnoreCase(region)) && (p[1] + " " + p[2]).toLowerCase(Locale.ROOT).contains(query)) {
                out.add(place(i, c.q("language", "en"), Double.NaN, Double.NaN));
            }
        }
        return out;
    }

    private JsonObject reverseGeo(double lat, double lng, String language) {
        int best = -1;
        double bestKm = Double.MAX_VALUE;
        for (int i = 0; i < PLACES.length; i++) {
            double km = Json.km(lat, lng, Double.parseDouble(PLACES[i][3]), Double.parseDouble(PLACES[i][4]));
            if (km < bestKm) {
                bestKm = km;
                best = i;
            }
        }
        if (best >= 0 && bestKm < 0.3) return place(best, language, lat, lng);
        String address = String.format(Locale.ROOT, "%.5f, %.5f", lat, lng);
        return Json.shape("PlaceApiDto", "placeId", "geo-" + address.replace(", ", "_"), "address", address, "name", address,
                "locationPoint", Json.obj("latitude", lat, "longitude", lng), "language", language, "distanceMeter", 0.0);
    }

    private JsonObject heatmaps(Call c) {
        JsonObject b = c.body();
        double lat = Json.num(b, "latitude", 0);
        double lng = Json.num(b, "longitude", 0);
        long since = Json.num(b, "lastCheckedAt", 0) > 0 ? (long) Json.num(b, "lastCheckedAt", 0) : System.currentTimeMillis() - 3600_000;
        JsonArray out = new JsonArray();
        for (JsonObject h : state.heat.values()) {
            Long at = Json.millis(Json.str(h, "createTime"));
            if (at != null && at >= since && Json.km(lat, lng, Json.num(h, "latitude", 0), Json.num(h, "longitude", 0)) < 10) {
                out.add(Json.obj("latitude", Json.num(h, "latitude", 0), "longitude", Json.num(h, "longitude", 0), "createTime", Json.str(h, "createTime")));
            }
        }
        return Json.obj("heatMaps", out);
    }

    /** Zones of recent demand around the driver, as H3 cells (resolution 8) counted from ride requests of the last hour. */
    private JsonArray hotZones(Call c, boolean surge) {
        double lat = c.qd("lat");
        double lng = c.qd("lng");
        Map<String, double[]> cells = new LinkedHashMap<>();
        for (JsonObject h : state.heat.values()) {
            Long at = Json.millis(Json.str(h, "createTime"));
            double hl = Json.num(h, "latitude", 0);
            double hg = Json.num(h, "longitude", 0);
            if (at == null || at < System.currentTimeMillis() - 3600_000 || Json.km(lat, lng, hl, hg) > 15) continue;
            String cell = h3Cell(hl, hg);
            if (cell == null) return new JsonArray();
            double[] acc = cells.computeIfAbsent(cell, k -> new double[3]);
            acc[0] += hl;
            acc[1] += hg;
            acc[2]++;
        }
        JsonArray out = new JsonArray();
        cells.forEach((cell, acc) -> {
            int level = (int) Math.min(3, acc[2]);
            out.add(Json.obj("h3Id", cell, "latitude", acc[0] / acc[2], "longitude", acc[1] / acc[2], "name", "Zone " + cell.substring(0, 6),
                    "level", level, "surgeLevel", surge ? level : null, "timeSlotOffset", 0));
        });
        return out;
    }

    private String h3Cell(double lat, double lng) {
        try {
            if (h3 == null) h3 = com.uber.h3core.H3Core.newInstance();
            return ((com.uber.h3core.H3Core) h3).latLngToCellAddress(lat, lng, 8);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
