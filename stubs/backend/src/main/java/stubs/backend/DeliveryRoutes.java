// Stand-in for the driver backend: parcels and delivery rides from pick-up to drop-off or return, key-in, warehouses and parcel payment (delivery/v1).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.backend.Router.ApiError;
import stubs.backend.Router.Call;

/**
 * Deliveries go directly from sender to receiver on one delivery ride: assigned (20), chosen by the driver and on the
 * way to the sender (30), at the sender (40), picked up and on the way (150), at the receiver (160), finished (200);
 * failures return them to the sender (180, 460, 500). A delivery on its way or at a stop counts as selected.
 */
final class DeliveryRoutes {
    static final Set<Integer> PICKUP = Set.of(10, 20, 30, 40);
    static final Set<Integer> DROPOFF = Set.of(100, 110, 120, 130, 140, 145, 150, 160);
    static final Set<Integer> RETURN = Set.of(180, 400, 410, 420, 430, 440, 445, 450, 460);
    static final Set<Integer> TRANSFER = Set.of(91, 92, 93, 94, 95, 97, 98);
    static final Set<Integer> SELECTED = Set.of(30, 40, 95, 140, 150, 160, 440, 450, 460);
    static final Set<Integer> DONE = Set.of(80, 90, 99, 190, 200, 490, 500, 800, 1000);

    private final BackendStub stub;
    private final State state;

    DeliveryRoutes(BackendStub stub) {
        this.stub = stub;
        this.state = stub.state;
        for (State.Region region : State.REGIONS) {
            String id = "wh-" + region.code().toLowerCase(Locale.ROOT);
            state.warehouses.put(id, Json.shape("Warehouse", "id", id, "name", region.cityName() + " hub", "region", region.code(),
                    "regionPrimary", true, "available", true, "timeCreated", Json.now(),
                    "location", location(id, region.cityName() + " hub", (region.swLat() + region.neLat()) / 2, (region.swLng() + region.neLng()) / 2)));
        }
    }

    void register(Router r) {
        r.open("GET", "/delivery/v1/delivery/config", c -> {
            Map<String, Boolean> on = new LinkedHashMap<>();
            for (State.Region region : State.REGIONS) on.put(region.code(), true);
            return Json.obj("signatureAvailableRegion", on, "signatureAvailablePriority", Json.arr(0, 1, 2), "signatureNeededRegion", on,
                    "signatureNeededPriority", Json.arr(2), "driverKeyInAvailableRegion", on, "photoNeededRegion", on, "photoNeededPriority", Json.arr(1, 2),
                    "returnFailWithProofAvailableRegionPriority", Map.of("SG", List.of("1", "2")), "dispatchEquipmentsToggleAvailableRegion", on);
        });
        r.add("GET", "/delivery/v1/delivery/{id}", c -> delivery(c.p("id"), c.me()));
        r.add("PUT", "/delivery/v1/delivery/{id}", c -> {
            JsonObject d = delivery(c.p("id"), c.me());
            updateStatus(d, c.body());
            return changed(c.me(), d);
        });
        r.add("PUT", "/delivery/v1/delivery/update", c -> list(c.me(), ids(c), d -> updateStatus(d, c.body())));
        r.add("POST", "/delivery/v1/delivery/fail", c -> fail(c, ids(c)));
        r.add("POST", "/delivery/v1/delivery/{id}/fail", c -> fail(c, List.of(c.p("id"))).get(0));
        r.add("POST", "/delivery/v1/delivery/prepare_pickup", c -> list(c.me(), ids(c), d -> move(d, PICKUP, 40)));
        r.add("POST", "/delivery/v1/delivery/pickup_with_file", c -> pickedUp(c));
        r.add("POST", "/delivery/v1/delivery/pickup_with_file_by_id", c -> pickedUp(c));
        r.add("POST", "/delivery/v1/delivery/prepare_finish", c -> list(c.me(), ids(c), d -> move(d, DROPOFF, 160)));
        r.add("POST", "/delivery/v1/delivery/{id}/prepare_finish", c -> one(c, d -> move(d, DROPOFF, 160)));
        r.add("POST", "/delivery/v1/delivery/{id}/finish", this::finish);
        r.add("POST", "/delivery/v1/delivery/prepare_return", c -> list(c.me(), ids(c), d -> move(d, RETURN, 460)));
        r.add("POST", "/delivery/v1/delivery/{id}/prepare_return", c -> one(c, d -> move(d, RETURN, 460)));
        r.add("POST", "/delivery/v1/delivery/{id}/return", c -> {
            JsonObject d = delivery(c.p("id"), c.me());
            proof(d, c);
            move(d, RETURN, 500);
            return changed(c.me(), d);
        });
        r.add("POST", "/delivery/v1/delivery/return_form", c -> {
            List<String> ids = ids(c);
            return list(c.me(), ids, d -> {
                proof(d, c);
                move(d, RETURN, 500);
            });
        });
        r.add("POST", "/delivery/v1/delivery/retry", c -> list(c.me(), ids(c), this::retry));
        r.add("POST", "/delivery/v1/delivery/{id}/retry", c -> one(c, this::retry));
        r.add("PUT", "/delivery/v1/delivery/{id}/update_info", c -> one(c, d -> keyInUpdate(d, c.body())));
        r.add("PUT", "/delivery/v1/delivery/{id}/update_info_with_file", c -> one(c, d -> {
            keyInUpdate(d, c.partJson("body"));
            proof(d, c);
        }));
        r.add("PUT", "/delivery/v1/delivery/{id}/update_price_with_file", c -> {
            JsonObject d = delivery(c.p("id"), c.me());
            JsonObject body = c.partJson("body");
            if (body.has("priceParcel")) d.add("priceParcel", price(Json.num(body, "priceParcel", 0), Json.str(d, "priceCurrency")));
            for (Router.Part part : c.parts) if (part.filename() != null) Json.list(d, "imagesPriceUpdate").add(state.storeFile(part, c.baseUrl));
            d.add("imagesPriceUpdate", Json.list(d, "imagesPriceUpdate"));
            changed(c.me(), d);
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.add("PUT", "/delivery/v1/delivery/{id}/mold", c -> one(c, d -> {
            JsonObject b = c.body();
            double total = Json.num(b, "estimatedTotalPriceParcel", 0);
            d.add("mold", Json.obj("id", "mold-" + Json.str(d, "id"), "originId", Json.str(d, "id"), "counts", Json.list(b, "counts"), "castDone", true,
                    "estimatedTotalPriceParcel", price(total, Json.str(b, "estimatedTotalPriceParcelCurrency", Json.str(d, "priceCurrency")))));
        }));
        r.add("POST", "/delivery/v1/delivery/{id}/pay", c -> one(c, d -> {
            String method = Json.str(c.body(), "paymentMethod", "cash").toLowerCase(Locale.ROOT);
            d.addProperty("pricePaymentMethod", method);
            d.addProperty("pricePayStatus", method.equals("cash") ? 20 : 10);
            d.add("payment", Json.obj("paymentQrCode", method.equals("cash") ? null : "PAY|" + Json.str(d, "id") + "|" + Json.num(d, "receiverTotal", 0),
                    "payerTransactionFee", price(0, Json.str(d, "priceCurrency")), "payeeTransactionFee", price(0, Json.str(d, "priceCurrency"))));
        }));
        r.add("POST", "/delivery/v1/delivery/{id}/check_payment", c -> one(c, d -> {
            if (Json.integer(d, "pricePayStatus", 0) == 10) d.addProperty("pricePayStatus", 20);
        }));
        r.add("POST", "/delivery/v1/delivery/{id}/buildMessageTemplate", c -> {
            JsonObject d = delivery(c.p("id"), c.me());
            String text = Json.str(c.body(), "reservedTemplate", "");
            Map<String, String> values = Map.of("receiverName", Json.str(Json.child(d, "userToInfo"), "name", ""),
                    "senderName", Json.str(Json.child(d, "userFromInfo"), "name", ""), "parcelId", Json.str(d, "parcelId"),
                    "driverName", c.me().name(), "driverPhone", c.me().phone(), "address", Json.str(Json.child(d, "locationTo"), "address", ""));
            for (var e : values.entrySet()) text = text.replace("{{" + e.getKey() + "}}", e.getValue()).replace("{" + e.getKey() + "}", e.getValue());
            return Json.obj("message", text);
        });
        r.add("POST", "/delivery/v1/delivery/pickup/verifyPayment", c -> {
            List<JsonObject> ds = deliveries(c.me(), ids(c));
            boolean verified = ds.stream().allMatch(d -> Json.integer(d, "senderPayStatus", 0) >= 20 || "cash".equals(Json.str(d, "senderPaymentMethod")));
            return Json.obj("verified", verified, "deliveries", ds);
        });
        r.add("POST", "/delivery/v1/delivery/pickup/verifyPayment/fallback", c -> {
            String method = Json.str(c.body(), "senderPaymentMethod", "cash").toLowerCase(Locale.ROOT);
            return Json.obj("deliveries", list(c.me(), ids(c), d -> {
                d.addProperty("senderPaymentMethod", method);
                d.addProperty("senderPayStatus", method.equals("cash") ? 20 : 10);
            }));
        });
        r.add("POST", "/delivery/v1/delivery/{deliveryId}/confirm_transfer_order", c -> {
            JsonObject d = delivery(c.p("deliveryId"), c.me());
            JsonObject wh = state.warehouses.get(Json.str(c.body(), "warehouseId"));
            if (wh == null) throw new ApiError(404, "warehouse_not_found", "No warehouse " + Json.str(c.body(), "warehouseId"));
            d.add("warehousePrevious", Json.child(d, "warehouse"));
            d.add("warehouseTarget", wh);
            d.addProperty("status", 91);
            return changed(c.me(), d);
        });
        r.add("GET", "/delivery/v1/delivery/{id}:schedulable_id", c -> schedulable(c, d -> c.p("id").equals(Json.str(d, "id"))));
        r.add("GET", "/delivery/v1/delivery/{id}:schedulable_parcel_id", c -> schedulable(c, d -> c.p("id").equals(Json.str(d, "parcelId"))));
        r.add("GET", "/delivery/v1/delivery/{id}:schedulable_delivery_request_id", c -> schedulable(c, d -> c.p("id").equals(Json.str(d, "deliveryRequestId"))));
        r.add("GET", "/delivery/v1/delivery/{id}:delivery_request_id", c -> state.deliveries.values().stream()
                .filter(d -> c.p("id").equals(Json.str(d, "deliveryRequestId"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "delivery_not_found", "No delivery for request " + c.p("id"))));
        r.add("GET", "/delivery/v1/deliveryRequests/{id}", c -> {
            JsonObject req = state.deliveryRequests.get(c.p("id"));
            if (req == null) throw new ApiError(404, "delivery_request_not_found", "No delivery request " + c.p("id"));
            return req;
        });
        r.add("POST", "/delivery/v1/deliveryRequests/{id}/link", c -> {
            JsonObject req = state.deliveryRequests.get(c.p("id"));
            if (req == null) throw new ApiError(404, "delivery_request_not_found", "No delivery request " + c.p("id"));
            JsonObject d = delivery(Json.str(c.body(), "deliveryId"), c.me());
            d.addProperty("deliveryRequestId", c.p("id"));
            return Json.shape("SimpleResponse", "ok", true);
        });

        r.add("GET", "/delivery/v1/delivery/ride/{id}", c -> rideModel(deliveryRide(c.p("id"), c.me())));
        r.add("POST", "/delivery/v1/delivery/ride/{id}", c -> {
            State.Driver me = c.me();
            JsonObject ride = deliveryRide(c.p("id"), me);
            if (Json.integer(ride, "rideStatus", 0) != RideRoutes.PENDING) throw new ApiError(409, "ride_accept_denied", "This job is no longer available");
            stub.rideRoutes.assignDelivery(ride, me);
            assigned(ride, me);
            return rideChanged(me, ride);
        });
        r.add("PUT", "/delivery/v1/delivery/ride/{id}", c -> {
            State.Driver me = c.me();
            JsonObject ride = deliveryRide(c.p("id"), me);
            List<String> ids = ids(c);
            for (JsonObject d : ofRide(ride)) if (ids.isEmpty() || ids.contains(Json.str(d, "id"))) updateStatus(d, c.body());
            return rideChanged(me, ride);
        });
        r.add("POST", "/delivery/v1/delivery/ride/{id}/deposit", c -> {
            State.Driver me = c.me();
            JsonObject ride = deliveryRide(c.p("id"), me);
            JsonObject model = rideModel(ride);
            if (!Json.bool(model, "depositNeeded", false)) throw new ApiError(400, "deposit_not_needed", "No deposit is needed");
            double amount = Json.num(Json.child(model, "depositPrice"), "value", 0);
            if (me.balance < amount) throw new ApiError(400, "insufficient_balance", "Top up to pay the deposit");
            stub.wallet.transaction(me, 40, "DEPOSIT", -amount, "Parcel deposit, trip " + Json.str(ride, "shortId"), Json.str(ride, "id"));
            for (JsonObject d : ofRide(ride)) d.addProperty("depositStatus", 20);
            return rideChanged(me, ride);
        });
        r.add("POST", "/delivery/v1/delivery/ride/{id}/wait_admin", c -> {
            JsonObject ride = deliveryRide(c.p("id"), c.me());
            ride.addProperty("adminWaitingFor", Json.str(c.body(), "warehouseArrivalId", "arrival"));
            return rideModel(ride);
        });
        r.add("POST", "/delivery/v1/delivery/ride/{id}/check_admin", c -> {
            JsonObject ride = deliveryRide(c.p("id"), c.me());
            if (ride.remove("adminWaitingFor") == null) return null;
            for (JsonObject d : ofRide(ride)) if (Json.integer(d, "status", 0) == 60) d.addProperty("status", 100);
            return rideChanged(c.me(), ride);
        });
        r.add("POST", "/delivery/v1/delivery/ride/{id}/ignore_confirm", c -> {
            JsonObject ride = deliveryRide(c.p("id"), c.me());
            ride.remove("adminWaitingFor");
            return rideModel(ride);
        });
        r.add("POST", "/delivery/v1/delivery/ride/{id}/cancel", c -> {
            State.Driver me = c.me();
            JsonObject ride = deliveryRide(c.p("id"), me);
            for (JsonObject d : ofRide(ride)) {
                if (!DONE.contains(Json.integer(d, "status", 0)) && PICKUP.contains(Json.integer(d, "status", 0))) detach(d, 10);
            }
            if (ofRide(ride).stream().anyMatch(d -> !DONE.contains(Json.integer(d, "status", 0)))) {
                throw new ApiError(400, "deliveries_on_board", "Drop off or return the parcels on board first");
            }
            stub.rideRoutes.driverCancel(me, ride, 999, "Delivery ride cancelled");
            return rideModel(ride);
        });
        r.add("POST", "/delivery/v1/delivery/ride/{id}/release", c -> {
            State.Driver me = c.me();
            JsonObject ride = deliveryRide(c.p("id"), me);
            for (JsonObject d : ofRide(ride)) if (PICKUP.contains(Json.integer(d, "status", 0))) detach(d, 10);
            return rideChanged(me, ride);
        });

        r.add("GET", "/delivery/v1/delivery/key_in/me", c -> {
            State.Driver me = c.me();
            int type = c.qi("keyInType", 0);
            List<JsonObject> mine = state.keyIns.values().stream().filter(k -> me.uuid.equals(Json.str(k, "userId"))
                    && Json.integer(k, "keyInType", 0) == type).collect(Collectors.toList());
            return keyInResponse(mine);
        });
        r.add("DELETE", "/delivery/v1/delivery/key_in/{id}", c -> {
            JsonObject k = state.keyIns.get(c.p("id"));
            if (k == null || !c.me().uuid.equals(Json.str(k, "userId"))) throw new ApiError(404, "key_in_not_found", "No key-in " + c.p("id"));
            state.keyIns.remove(c.p("id"));
            return null;
        });
        r.add("GET", "/delivery/v1/requested_rides/me", c -> {
            State.Driver me = c.me();
            JsonObject requested = state.requestedRides.values().stream().filter(q -> me.uuid.equals(Json.str(q, "userId"))
                    && !Json.bool(q, "rideGenerated", false)).findFirst().orElse(null);
            List<JsonObject> keyIns = state.keyIns.values().stream().filter(k -> me.uuid.equals(Json.str(k, "userId"))).collect(Collectors.toList());
            return Json.obj("requestedRide", requested, "deliveryKeyInList", keyInResponse(keyIns));
        });
        r.add("POST", "/delivery/v1/delivery/requested_rides", this::requestRide);
        r.add("GET", "/delivery/v1/delivery/warehouse", c -> {
            String region = c.q("region", c.me().regionCode());
            boolean available = !"false".equalsIgnoreCase(c.q("available"));
            List<JsonObject> all = state.warehouses.values().stream().filter(w -> region.equalsIgnoreCase(Json.str(w, "region"))
                    && Json.bool(w, "available", true) == available).collect(Collectors.toList());
            int size = Math.max(1, c.qi("pageSize", 20));
            int page = Math.max(0, c.qi("pageToken", 0));
            List<JsonObject> slice = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
            int pages = (all.size() + size - 1) / size;
            return Json.obj("content", slice, "last", page + 1 >= pages, "totalPages", pages, "totalElements", all.size(), "size", size,
                    "number", page, "numberOfElements", slice.size(), "first", page == 0, "empty", slice.isEmpty());
        });
        r.add("GET", "/delivery/v1/delivery/fail_or_cancel_reason", c -> {
            int phase = c.qi("phase", 0);
            String[][] reasons = phase == 0
                    ? new String[][]{{"1", "Sender not available"}, {"2", "Parcel not ready"}, {"3", "Parcel too big"}, {"999", "Other"}}
                    : new String[][]{{"11", "Receiver not available"}, {"12", "Wrong address"}, {"13", "Receiver refused the parcel"}, {"999", "Other"}};
            JsonArray out = new JsonArray();
            for (String[] reason : reasons) out.add(Json.obj("reason", reason[0], "reasonText", reason[1]));
            return Json.obj("phase", String.valueOf(phase), "reasonWithText", out);
        });
        r.add("GET", "/delivery/v1/delivery/tags", c -> {
            List<String> types = c.qs("type");
            String[][] tags = {{"1", "Documents"}, {"1", "Food"}, {"1", "Electronics"}, {"2", "Fragile"}, {"2", "Keep upright"}, {"3", "Cash on delivery"}};
            List<JsonObject> all = new ArrayList<>();
            for (int i = 0; i < tags.length; i++) {
                if (types.isEmpty() || types.contains(tags[i][0])) {
                    all.add(Json.obj("id", "tag-" + i, "value", tags[i][1], "meta", Json.obj("icon", null), "regions", Json.arr(c.q("region", "SG"))));
                }
            }
            int size = Math.max(1, c.qi("pageSize", 40));
            int page = Math.max(0, c.qi("pageToken", 0));
            List<JsonObject> slice = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
            return Json.obj("content", slice, "first", page == 0, "last", (page + 1) * size >= all.size(), "empty", slice.isEmpty());
        });
    }

    // ---- dispatch (the sender's side)

    String dispatch(BackendStub.DeliveryRequest req) {
        State.Region region = State.regionAt(req.pickupLat, req.pickupLng);
        if (region == null) region = State.REGIONS.get(0);
        double km = Json.km(req.pickupLat, req.pickupLng, req.dropoffLat, req.dropoffLng);
        double fee = region.fare(km);
        String senderId = "sender-" + Math.abs(req.senderPhone.hashCode());
        List<JsonObject> created = new ArrayList<>();
        for (int i = 0; i < Math.max(1, req.count); i++) {
            String id = state.newUuid();
            String requestId = String.valueOf(state.nextId());
            JsonObject sender = Json.obj("id", senderId, "name", req.senderName, "phone", req.senderPhone, "phoneWithoutRegion", local(req.senderPhone),
                    "region", region.code(), "plan", 0, "timeCreated", Json.now());
            JsonObject d = Json.shape("Delivery");
            Json.put(d, "id", id, "parcelId", "P" + state.nextId(), "size", req.size, "priority", 0, "region", region.code(),
                    "timeCreated", Json.now(), "timeUpdated", Json.now(), "timeRequested", Json.now(), "status", 10,
                    "userFromId", senderId, "userFrom", sender, "userFromInfo", user(req.senderName, req.senderPhone),
                    "userToId", "receiver-" + Math.abs(req.receiverPhone.hashCode()), "userToInfo", user(req.receiverName, req.receiverPhone),
                    "locationFrom", location("loc-" + state.nextId(), req.pickupAddress, req.pickupLat, req.pickupLng),
                    "locationFromFullAddress", req.pickupAddress, "locationFromName", req.pickupAddress,
                    "locationTo", location("loc-" + state.nextId(), req.dropoffAddress, req.dropoffLat, req.dropoffLng),
                    "locationToFullAddress", req.dropoffAddress, "locationToName", req.dropoffAddress, "distance", Json.round(km, 2),
                    "priceParcel", price(req.parcelPrice, region.currency()), "priceDelivery", price(fee, region.currency()), "priceDeliveryType", 0,
                    "priceCurrency", region.currency(), "depositHolding", price(req.parcelPrice, region.currency()), "depositStatus", 0,
                    "pricePayStatus", 0, "pricePaymentMethod", req.paymentMethod, "senderPaymentMethod", req.paymentMethod, "senderPayStatus",
                    req.paymentMethod.equals("cash") ? 0 : 20, "priceForReceiver", price(req.parcelPrice, region.currency()),
                    "receiverTotal", req.parcelPrice, "pricePromptPayOnFinishForReceiver", req.parcelPrice > 0 ? price(req.parcelPrice, region.currency()) : null,
                    "deliveryRequestId", requestId, "warehouseIds", Json.arr(), "ridesFrom", Json.arr(),
                    "ridesTo", Json.arr(), "ridesReturn", Json.arr(), "progress", Json.obj("id", id, "statusLogs", Json.arr()));
            state.deliveries.put(id, d);
            state.deliveryRequests.put(requestId, Json.obj("id", requestId, "region", region.code(), "phone", req.senderPhone,
                    "location", req.pickupAddress, "price", price(fee, region.currency())));
            created.add(d);
        }
        BackendStub.RideRequest rr = new BackendStub.RideRequest();
        rr.pickupLat = req.pickupLat;
        rr.pickupLng = req.pickupLng;
        rr.pickupName = req.pickupAddress;
        rr.destinationLat = req.dropoffLat;
        rr.destinationLng = req.dropoffLng;
        rr.destinationName = req.dropoffAddress;
        rr.riderName = req.senderName;
        rr.riderPhone = req.senderPhone;
        rr.paymentMethod = "delivery";
        rr.driverUuid = req.driverUuid;
        JsonObject ride = stub.rideRoutes.deliveryRide(rr, fee * created.size());
        for (JsonObject d : created) attach(d, ride);
        String driver = stub.state.offers.get(Json.str(ride, "id"));
        if (driver != null) notifyDelivery(driver, ride);
        return Json.str(ride, "id");
    }

    private static String local(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        State.Region region = State.regionOfPhone(phone);
        return region == null ? digits : digits.substring(region.countryCode().length());
    }

    private static JsonObject user(String name, String phone) {
        return Json.obj("name", name, "phone", phone, "phoneWithoutRegion", local(phone));
    }

    private static JsonObject location(String id, String address, double lat, double lng) {
        return Json.obj("id", id, "address", address, "latitude", lat, "longitude", lng, "outOfCity", false, "name", address);
    }

    private static JsonObject price(double value, String currency) {
        return Json.obj("value", value, "currency", currency == null ? "SGD" : currency);
    }

    /** A delivery ride was accepted through the ride endpoint: its parcels are assigned too. */
    void assigned(JsonObject ride, State.Driver d) {
        for (JsonObject delivery : ofRide(ride)) {
            if (Json.integer(delivery, "status", 0) == 10) {
                delivery.addProperty("status", 20);
                log(delivery, 20);
            }
        }
        notifyDelivery(d.uuid, ride);
    }

    private void attach(JsonObject d, JsonObject ride) {
        String rideId = Json.str(ride, "id");
        d.addProperty("rideFromId", rideId);
        d.addProperty("currentRideId", rideId);
        Json.list(d, "ridesFrom").add(rideId);
        d.addProperty("rideFromAttempt", Json.integer(d, "rideFromAttempt", 0) + 1);
    }

    private void detach(JsonObject d, int status) {
        d.remove("currentRideId");
        d.addProperty("status", status);
        log(d, status);
    }

    // ---- looking deliveries up

    private JsonObject delivery(String id, State.Driver me) {
        JsonObject d = id == null ? null : state.deliveries.get(id);
        if (d == null) throw new ApiError(404, "delivery_not_found", "No delivery " + id);
        String rideId = Json.str(d, "currentRideId");
        JsonObject ride = rideId == null ? null : state.rides.get(rideId);
        boolean mine = ride != null && (me.uuid.equals(Json.str(ride, "driverUuid")) || me.uuid.equals(state.offers.get(rideId)))
                || state.keyIns.values().stream().anyMatch(k -> me.uuid.equals(Json.str(k, "userId")) && id.equals(Json.str(Json.child(k, "delivery"), "id")));
        if (!mine) throw new ApiError(404, "delivery_not_found", "No delivery " + id);
        return d;
    }

    private List<JsonObject> deliveries(State.Driver me, List<String> ids) {
        if (ids.isEmpty()) throw new ApiError(400, "invalid_parameter", "deliveryIdList is required");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(delivery(id, me));
        return out;
    }

    private JsonObject deliveryRide(String rideId, State.Driver me) {
        JsonObject ride = stub.rideRoutes.ride(rideId, me);
        if (Json.integer(ride, "rideType", 0) != 100) throw new ApiError(404, "ride_not_found", "No delivery ride " + rideId);
        return ride;
    }

    private List<JsonObject> ofRide(JsonObject ride) {
        String rideId = Json.str(ride, "id");
        return state.deliveries.values().stream().filter(d -> rideId.equals(Json.str(d, "currentRideId"))).collect(Collectors.toList());
    }

    /** Delivery ids from the JSON body, a JSON "body" part or an "idList" form part. */
    private List<String> ids(Call c) {
        Set<String> out = new LinkedHashSet<>();
        List<JsonObject> sources = new ArrayList<>(List.of(c.body(), c.partJson("body")));
        for (JsonObject source : sources) {
            for (var e : source.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).contains("id") && e.getValue().isJsonArray()) {
                    for (JsonElement id : e.getValue().getAsJsonArray()) out.add(id.getAsString());
                }
            }
        }
        String idList = c.partText("idList");
        if (idList != null) for (String id : idList.split(",")) if (!id.isBlank()) out.add(id.trim());
        return new ArrayList<>(out);
    }

    // ---- status changes

    private void log(JsonObject d, int status) {
        JsonObject progress = Json.child(d, "progress");
        if (progress == null) return;
        JsonArray logs = Json.list(progress, "statusLogs");
        int previous = logs.isEmpty() ? 10 : Json.integer(logs.get(logs.size() - 1).getAsJsonObject(), "status", 10);
        logs.add(Json.obj("rideFromId", Json.str(d, "rideFromId"), "rideToId", Json.str(d, "rideToId"), "statusPrevious", previous,
                "status", status, "payStatusPrevious", Json.integer(d, "pricePayStatus", 0), "payStatus", Json.integer(d, "pricePayStatus", 0),
                "createdAt", Json.now()));
        progress.add("statusLogs", logs);
        d.addProperty("timeUpdated", Json.now());
    }

    /** Moves a delivery to {@code status} when it is in the given phase, or already there. */
    private void move(JsonObject d, Set<Integer> from, int status) {
        int current = Json.integer(d, "status", 0);
        if (current == status) return;
        if (!from.contains(current)) {
            throw new ApiError(400, "invalid_delivery_status", "Delivery " + Json.str(d, "parcelId") + " can't go from " + current + " to " + status);
        }
        d.addProperty("status", status);
        if (status == 500 || status == 200) d.addProperty("timeFinished", Json.now());
        log(d, status);
    }

    private void updateStatus(JsonObject d, JsonObject b) {
        if (b.has("deliveryStatus") && !b.get("deliveryStatus").isJsonNull()) {
            int status = Json.integer(b, "deliveryStatus", 0);
            if (!(PICKUP.contains(status) || DROPOFF.contains(status) || RETURN.contains(status) || TRANSFER.contains(status) || DONE.contains(status))) {
                throw new ApiError(400, "invalid_delivery_status", "Unknown delivery status " + status);
            }
            d.addProperty("status", status);
            log(d, status);
        }
        if (b.has("payStatus") && !b.get("payStatus").isJsonNull()) d.addProperty("pricePayStatus", Json.integer(b, "payStatus", 0));
    }

    private JsonArray fail(Call c, List<String> ids) {
        JsonObject b = c.body();
        JsonObject byId = Json.child(b, "reasonById");
        JsonObject detailById = Json.child(b, "reasonDetailById");
        return list(c.me(), ids, d -> {
            int status = Json.integer(d, "status", 0);
            String id = Json.str(d, "id");
            int reason = byId != null && byId.has(id) ? Json.integer(byId, id, 999) : Json.integer(b, "reason", 999);
            String detail = detailById != null && detailById.has(id) ? Json.str(detailById, id) : Json.str(b, "reasonDetail");
            d.addProperty("statusLastFailed", status);
            if (PICKUP.contains(status)) {
                Json.put(d, "reasonPickupFail", reason, "reasonPickupFailDetail", detail);
                detach(d, 80);
            } else if (DROPOFF.contains(status)) {
                Json.put(d, "reasonDropoffFail", reason, "reasonDropoffFailDetail", detail);
                d.addProperty("status", 180);
                log(d, 180);
            } else if (RETURN.contains(status)) {
                Json.put(d, "reasonReturnFail", reason, "reasonReturnFailDetail", detail);
                d.addProperty("status", 480);
                log(d, 480);
            } else {
                throw new ApiError(400, "invalid_delivery_status", "Delivery " + Json.str(d, "parcelId") + " can't fail now");
            }
        });
    }

    private void retry(JsonObject d) {
        int last = Json.integer(d, "statusLastFailed", -1);
        int status = Json.integer(d, "status", 0);
        if (status != 80 && status != 180 && status != 480) throw new ApiError(400, "invalid_delivery_status", "Only failed deliveries can be retried");
        int back = PICKUP.contains(last) ? 20 : DROPOFF.contains(last) ? 150 : 450;
        d.addProperty("status", back);
        log(d, back);
    }

    private JsonArray pickedUp(Call c) {
        State.Driver me = c.me();
        List<String> ids = ids(c);
        if (ids.isEmpty()) {
            for (JsonObject ride : state.rides.values()) {
                if (me.uuid.equals(Json.str(ride, "driverUuid")) && Json.integer(ride, "rideType", 0) == 100) {
                    ofRide(ride).stream().filter(d -> Json.integer(d, "status", 0) == 40).forEach(d -> ids.add(Json.str(d, "id")));
                }
            }
        }
        return list(me, ids, d -> {
            proof(d, c);
            move(d, PICKUP, 150);
            d.addProperty("timeFromSelected", Json.now());
            d.addProperty("rideToId", Json.str(d, "currentRideId"));
            Json.list(d, "ridesTo").add(Json.str(d, "currentRideId"));
        });
    }

    private JsonObject finish(Call c) {
        State.Driver me = c.me();
        JsonObject first = delivery(c.p("id"), me);
        JsonObject to = Json.child(first, "locationTo");
        List<JsonObject> batch = new ArrayList<>(List.of(first));
        state.deliveries.values().stream().filter(d -> d != first && Json.integer(d, "status", 0) == 160
                && Json.str(first, "currentRideId", "").equals(Json.str(d, "currentRideId")) && Json.str(Json.child(d, "locationTo"), "address", "").equals(Json.str(to, "address")))
                .forEach(batch::add);
        for (JsonObject d : batch) {
            proof(d, c);
            move(d, DROPOFF, 200);
            // Finished without a pending receiver payment: the driver took the receiver's price in cash.
            if (Json.num(d, "receiverTotal", 0) > 0 && Json.integer(d, "pricePayStatus", 0) == 0) d.addProperty("pricePayStatus", 20);
            if ("cash".equals(Json.str(d, "pricePaymentMethod")) && Json.num(d, "receiverTotal", 0) > 0 && Json.integer(d, "depositStatus", 0) == 20) {
                stub.wallet.transaction(me, 20, "DEPOSIT", Json.num(d, "receiverTotal", 0), "Parcel deposit returned, " + Json.str(d, "parcelId"), Json.str(d, "currentRideId"));
                d.addProperty("depositStatus", 30);
            }
        }
        changed(me, first);
        return first;
    }

    /** Whether every receiver of the delivery ride's dropped-off parcels has paid (a parcel with nothing due is prepaid). */
    boolean receiversPaid(JsonObject ride) {
        if (Json.integer(ride, "rideType", 0) != 100) return false;
        return ofRide(ride).stream().filter(d -> Json.integer(d, "status", 0) == 200)
                .allMatch(d -> Json.num(d, "receiverTotal", 0) <= 0 || Json.integer(d, "pricePayStatus", 0) >= 20);
    }

    private void proof(JsonObject d, Call c) {
        JsonArray images = Json.list(d, "imagesFinishOrReturn");
        for (Router.Part part : c.parts) if (part.filename() != null) images.add(state.storeFile(part, c.baseUrl));
        d.add("imagesFinishOrReturn", images);
        d.add("imagesFinishOrReturnFullPath", images.deepCopy());
    }

    private void keyInUpdate(JsonObject d, JsonObject b) {
        String name = Json.str(b, "userToName");
        String phone = Json.str(b, "userToPhone");
        if (name != null || phone != null) {
            JsonObject to = Json.child(d, "userToInfo");
            d.add("userToInfo", user(name != null ? name : Json.str(to, "name", ""), phone != null ? phone : Json.str(to, "phone", "")));
        }
        if (b.has("locationToLat") && b.has("locationToLng")) {
            d.add("locationTo", location("loc-" + state.nextId(), Json.str(b, "locationToAddress", ""), Json.num(b, "locationToLat", 0), Json.num(b, "locationToLng", 0)));
            d.addProperty("locationToName", Json.str(b, "locationToName"));
            d.addProperty("locationToFullAddress", Json.str(b, "locationToAddress"));
        }
        if (b.has("priceParcel")) {
            d.add("priceParcel", price(Json.num(b, "priceParcel", 0), Json.str(b, "priceParcelCurrency", Json.str(d, "priceCurrency"))));
            d.addProperty("receiverTotal", Json.num(b, "priceParcel", 0));
        }
        for (String key : List.of("priceParcelType", "priceDeliveryType", "commentToDriver", "commentFromAdmin")) {
            if (b.has(key) && !b.get(key).isJsonNull()) d.add(key, b.get(key));
        }
    }

    private JsonObject schedulable(Call c, Predicate<JsonObject> match) {
        JsonObject d = state.deliveries.values().stream().filter(match).findFirst()
                .orElseThrow(() -> new ApiError(404, "delivery_not_found", "No delivery " + c.p("id")));
        int status = Json.integer(d, "status", 0);
        if (DONE.contains(status) || Json.str(d, "currentRideId") != null) throw new ApiError(409, "delivery_not_schedulable", "The delivery is already scheduled or closed");
        return d;
    }

    private JsonObject keyInResponse(List<JsonObject> keyIns) {
        JsonArray deliveries = new JsonArray();
        double total = 0;
        String currency = null;
        for (JsonObject k : keyIns) {
            JsonObject d = state.deliveries.get(Json.str(Json.child(k, "delivery"), "id"));
            if (d == null) continue;
            deliveries.add(d);
            total += Json.num(d, "receiverTotal", 0);
            currency = Json.str(d, "priceCurrency");
        }
        return Json.obj("deliveryKeyIn", keyIns, "deliveries", deliveries, "count", keyIns.size(), "priceForReceiver", price(total, currency));
    }

    private JsonObject requestRide(Call c) {
        State.Driver me = c.me();
        JsonObject b = c.body();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Json.list(b, "deliveriesId")) ids.add(e.getAsString());
        for (JsonElement e : Json.list(b, "deliveriesKeyInId")) {
            JsonObject k = state.keyIns.get(e.getAsString());
            if (k != null) ids.add(Json.str(Json.child(k, "delivery"), "id"));
        }
        List<JsonObject> ds = new ArrayList<>();
        for (String id : ids) {
            JsonObject d = state.deliveries.get(id);
            if (d == null) throw new ApiError(404, "delivery_not_found", "No delivery " + id);
            ds.add(d);
        }
        if (ds.isEmpty()) throw new ApiError(400, "invalid_parameter", "No deliveries to request a ride for");
        JsonObject first = ds.get(0);
        JsonObject from = Json.child(first, "locationFrom");
        JsonObject to = Json.child(first, "locationTo");
        BackendStub.RideRequest rr = new BackendStub.RideRequest();
        rr.pickupLat = Json.num(from, "latitude", 0);
        rr.pickupLng = Json.num(from, "longitude", 0);
        rr.pickupName = Json.str(from, "address", "");
        rr.destinationLat = to == null ? rr.pickupLat : Json.num(to, "latitude", 0);
        rr.destinationLng = to == null ? rr.pickupLng : Json.num(to, "longitude", 0);
        rr.destinationName = to == null ? rr.pickupName : Json.str(to, "address", "");
        rr.paymentMethod = "delivery";
        rr.driverUuid = me.uuid;
        double fee = ds.stream().mapToDouble(d -> Json.num(Json.child(d, "priceDelivery"), "value", 0)).sum();
        JsonObject ride = stub.rideRoutes.deliveryRide(rr, fee);
        stub.rideRoutes.assignDelivery(ride, me);
        for (JsonObject d : ds) {
            attach(d, ride);
            d.addProperty("status", 20);
            log(d, 20);
        }
        for (JsonElement e : Json.list(b, "deliveriesKeyInId")) state.keyIns.remove(e.getAsString());
        String id = String.valueOf(state.nextId());
        JsonObject requested = Json.obj("id", id, "userId", Json.str(b, "userId", me.uuid), "deliveriesId", ids, "rideId", Json.str(ride, "id"),
                "timeCreated", Json.now(), "shortId", Json.str(ride, "shortId"), "rideGenerated", true);
        state.requestedRides.put(id, requested);
        rideChanged(me, ride);
        return requested;
    }

    // ---- answers

    private JsonObject one(Call c, java.util.function.Consumer<JsonObject> change) {
        JsonObject d = delivery(c.p("id"), c.me());
        change.accept(d);
        return changed(c.me(), d);
    }

    private JsonArray list(State.Driver me, List<String> ids, java.util.function.Consumer<JsonObject> change) {
        List<JsonObject> ds = deliveries(me, ids);
        ds.forEach(change);
        Set<String> rides = new LinkedHashSet<>();
        for (JsonObject d : ds) if (Json.str(d, "currentRideId") != null) rides.add(Json.str(d, "currentRideId"));
        for (String rideId : rides) notifyDelivery(me.uuid, state.rides.get(rideId));
        return Json.arr(ds);
    }

    private JsonObject changed(State.Driver me, JsonObject d) {
        String rideId = Json.str(d, "currentRideId");
        if (rideId != null && state.rides.containsKey(rideId)) notifyDelivery(me.uuid, state.rides.get(rideId));
        return d;
    }

    private JsonObject rideChanged(State.Driver me, JsonObject ride) {
        stub.rideChanged(me.uuid, ride);
        return notifyDelivery(me.uuid, ride);
    }

    private JsonObject notifyDelivery(String driverUuid, JsonObject ride) {
        JsonObject model = rideModel(ride);
        JsonObject copy = model.deepCopy();
        stub.emit(l -> l.onDelivery(driverUuid, copy));
        return model;
    }

    /** The DeliveryRideModel of a delivery ride, its phase and counters computed from its parcels. */
    JsonObject rideModel(JsonObject ride) {
        List<JsonObject> ds = ofRide(ride);
        int rideStatus = Json.integer(ride, "rideStatus", 0);
        boolean pickup = ds.stream().anyMatch(d -> PICKUP.contains(Json.integer(d, "status", 0)));
        // Once every parcel is closed, the ride stays in the phase that closed them, so the app sees it to the end.
        boolean closed = ds.stream().allMatch(d -> DONE.contains(Json.integer(d, "status", 0)));
        boolean dropoff = !pickup && (ds.stream().anyMatch(d -> DROPOFF.contains(Json.integer(d, "status", 0)))
                || closed && ds.stream().anyMatch(d -> Json.integer(d, "status", 0) == 200));
        boolean ret = !pickup && !dropoff && (ds.stream().anyMatch(d -> RETURN.contains(Json.integer(d, "status", 0)))
                || closed && ds.stream().anyMatch(d -> Json.integer(d, "status", 0) == 500));
        boolean transfer = !pickup && !dropoff && !ret && ds.stream().anyMatch(d -> TRANSFER.contains(Json.integer(d, "status", 0)));
        Set<Integer> phase = pickup ? PICKUP : dropoff ? DROPOFF : ret ? RETURN : TRANSFER;
        List<JsonObject> selected = ds.stream().filter(d -> SELECTED.contains(Json.integer(d, "status", 0))).collect(Collectors.toList());
        long selectable = ds.stream().filter(d -> phase.contains(Json.integer(d, "status", 0)) && !SELECTED.contains(Json.integer(d, "status", 0))).count();
        double deposit = ds.stream().filter(d -> "cash".equals(Json.str(d, "pricePaymentMethod")) && Json.integer(d, "depositStatus", 0) == 0)
                .mapToDouble(d -> Json.num(d, "receiverTotal", 0)).sum();
        boolean held = ds.stream().anyMatch(d -> Json.integer(d, "depositStatus", 0) >= 20);
        String currency = Json.str(ride, "currency");
        Map<String, List<JsonObject>> byPlace = new LinkedHashMap<>();
        for (JsonObject d : ds) {
            JsonObject loc = Json.child(d, pickup ? "locationFrom" : dropoff ? "locationTo" : "locationFrom");
            byPlace.computeIfAbsent(Json.str(loc, "address", ""), k -> new ArrayList<>()).add(d);
        }
        JsonArray locations = new JsonArray();
        JsonArray selectedLocations = new JsonArray();
        byPlace.forEach((address, group) -> {
            JsonObject d = group.get(0);
            JsonObject loc = Json.child(d, pickup ? "locationFrom" : dropoff ? "locationTo" : "locationFrom");
            double receiver = group.stream().mapToDouble(g -> Json.num(g, "receiverTotal", 0)).sum();
            JsonObject entry = Json.shape("DeliveryLocationResponse", "user", Json.child(d, dropoff ? "userToInfo" : "userFromInfo"),
                    "location", Json.obj("latitude", Json.num(loc, "latitude", 0), "longitude", Json.num(loc, "longitude", 0),
                            "name", Json.str(loc, "name"), "address", address, "id", Json.str(loc, "id")),
                    "status", Json.integer(d, "status", 0), "priceForReceiver", price(receiver, currency), "pricePromptReturnForSender", price(0, currency),
                    "deliveries", group, "locationFullAddress", address, "locationName", Json.str(loc, "name"),
                    "userFrom", Json.child(d, "userFromInfo"), "senderPaymentMethod", Json.str(d, "senderPaymentMethod"), "parcelId", Json.str(d, "parcelId"));
            locations.add(entry);
            if (group.stream().anyMatch(selected::contains)) selectedLocations.add(entry);
        });
        return Json.shape("DeliveryRideModel", "rideId", Json.str(ride, "id"), "rideDetail", ride, "deliveries", ds,
                "depositPrice", price(deposit, currency), "depositNeeded", deposit > 0 && pickup && rideStatus >= RideRoutes.ASSIGNED, "depositHolded", held,
                "cashReturnPrice", price(0, currency), "cashReturnNeeded", false, "isPickupPhase", pickup, "isDropoffPhase", dropoff,
                "isReturnPhase", ret, "isTransferPhase", transfer, "isAssignNeeded", rideStatus == RideRoutes.PENDING, "isDirect", true,
                "isThroughWarehouse", false, "isConfirmDepartureNeeded", false, "deliverySelected", selected,
                "deliveryLocations", locations, "deliveryLocationSelected", selectedLocations, "count", ds.size(),
                "countSelectable", selectable, "countSelected", selected.size(), "countConfirmNeeded", selected.size(),
                "countClearNeeded", ds.stream().filter(d -> Json.integer(d, "status", 0) == 180).count(),
                "isPickupRouteNeeded", pickup && rideStatus < RideRoutes.ARRIVED, "isDropoffRouteNeeded", dropoff && selected.isEmpty(),
                "isReturnRouteNeeded", ret && selected.isEmpty(), "isTransferRouteNeeded", transfer,
                "warehousesArrivalConfirmNeeded", Json.arr(), "paymentMethodOnSenderPickup", ds.isEmpty() ? null : Json.str(ds.get(0), "senderPaymentMethod"));
    }
}
