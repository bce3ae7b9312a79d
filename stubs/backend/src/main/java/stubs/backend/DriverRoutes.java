// Stand-in for the driver backend: the driver's profile, documents, online state and location, ratings, tutorials, referral and paperwork (membersvc, dispatchsvc, ratesvc, drivertutorial, penaltysvc).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.Router.ApiError;
import stubs.backend.Router.Call;

/** Endpoints about the driver: who they are, their papers, whether and where they are online. */
final class DriverRoutes {
    private static final Map<String, String> DOCUMENT_KEYS = Map.ofEntries(
            Map.entry("driving_license", "drivingLicenseFront"), Map.entry("nric", "nricFront"),
            Map.entry("profile_picture", "profilePicture"), Map.entry("car_model", "carPlate"),
            Map.entry("insurance", "insuranceDocs"), Map.entry("bank_info", "bankAccountNumber"),
            Map.entry("vehicle_ownership", "vehicleOwnership"), Map.entry("pdvl", "pdvlFront"),
            Map.entry("tdvl", "tdvlFront"), Map.entry("taxi_detail", "taxiLicensePlateNumber"),
            Map.entry("car_seat", "equipments"), Map.entry("vehicle_register", "vehicleRegister"),
            Map.entry("judicial_record", "judicialRecord"), Map.entry("decal", "decal"), Map.entry("vti_docs", "vtiDocs"));
    /** The change application of each document an approved driver may change. */
    private static final Map<String, String> CHANGE_TYPES = Map.of("driving_license", "DRIVER_DRIVING_LICENSE_CHANGE",
            "nric", "DRIVER_NRIC_CHANGE", "bank_info", "DRIVER_BANK_INFO_CHANGE", "car_model", "VEHICLE_CHANGE",
            "insurance", "VEHICLE_INSURANCE_CHANGE", "vehicle_register", "VEHICLE_REGISTER_CHANGE", "vti_docs", "VEHICLE_INSPECTION_CHANGE");
    private static final String[][] VEHICLES = {
            {"Toyota", "Prius", "HYBRID", "4"}, {"Toyota", "Camry", "HYBRID", "4"}, {"Toyota", "Corolla Altis", "PETROL", "4"},
            {"Toyota", "Sienta", "HYBRID", "6"}, {"Honda", "Civic", "PETROL", "4"}, {"Honda", "Jazz", "HYBRID", "4"},
            {"Honda", "Shuttle", "HYBRID", "4"}, {"Hyundai", "Ioniq", "ELECTRIC", "4"}, {"Hyundai", "Avante", "PETROL", "4"},
            {"Kia", "Niro", "ELECTRIC", "4"}, {"Tesla", "Model 3", "ELECTRIC", "4"}, {"BYD", "Atto 3", "ELECTRIC", "4"},
            {"Nissan", "Sylphy", "PETROL", "4"}, {"Mercedes-Benz", "E-Class", "PETROL", "4"}, {"Mazda", "Mazda 3", "PETROL", "4"}};
    private static final String[][] PROVINCES = {
            {"1", "กรุงเทพมหานคร", "Bangkok"}, {"2", "นนทบุรี", "Nonthaburi"}, {"3", "ปทุมธานี", "Pathum Thani"},
            {"4", "สมุทรปราการ", "Samut Prakan"}, {"5", "ชลบุรี", "Chon Buri"}, {"6", "เชียงใหม่", "Chiang Mai"}, {"7", "ภูเก็ต", "Phuket"}};

    private final BackendStub stub;
    private final State state;

    DriverRoutes(BackendStub stub) {
        this.stub = stub;
        this.state = stub.state;
        seedTutorials();
    }

    void register(Router r) {
        r.add("GET", "/membersvc/api/v1/drivers/me", c -> {
            JsonObject p = profile(c.me());
            if (!"true".equalsIgnoreCase(c.q("withPenaltyList"))) p.remove("penaltyList");
            return p;
        });
        r.add("POST", "/membersvc/api/v1/drivers/me", this::updateDriver);
        r.add("POST", "/membersvc/api/v1/drivers/me/update-car-equipments", c -> {
            State.Driver d = c.me();
            d.equipments = Json.integer(c.body(), "equipments", 0);
            d.documents.addProperty("equipments", d.equipments);
            return Json.obj("equipments", d.equipments);
        });
        r.add("POST", "/membersvc/api/v1/drivers/me/set-online", this::setOnline);
        r.add("POST", "/membersvc/api/v1/drivers/me/set-auto-dispatch", c -> {
            State.Driver d = c.me();
            boolean on = Json.bool(c.body(), "autoDispatch", false);
            if (on && !d.online) throw new ApiError(400, "driver_offline", "Go online to use auto accept");
            d.autoDispatch = on;
            driverChanged(d);
            return onlineResponse(d);
        });
        r.add("POST", "/membersvc/api/v1/drivers/me/set-my-destination-dispatch", this::setMyDestination);
        r.add("POST", "/membersvc/api/v1/drivers/me/toggle-pet-service-available", c -> {
            State.Driver d = c.me();
            d.petService = Json.bool(c.body(), "petServiceAvailable", false);
            return Json.obj("petServiceAvailable", d.petService, "petServiceToggleAvailable", true, "petServiceVisible", true);
        });
        r.add("POST", "/membersvc/api/v1/drivers/me/health-declare", c -> {
            State.Driver d = c.me();
            d.healthDeclaredAt = System.currentTimeMillis();
            d.profile.add("healthDeclarationRequiredAt", null);
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.add("POST", "/dispatchsvc/v1/drivers/updateLoc", c -> {
            location(c.me(), c.body());
            return null;
        });
        r.add("POST", "/dispatchsvc/v1/drivers/bulkUpdateLoc", c -> {
            State.Driver d = c.me();
            for (JsonElement e : Json.list(c.body(), "locations")) location(d, e.getAsJsonObject());
            return null;
        });
        r.add("POST", "/dispatchsvc/v1/drivers/pingReceived", c -> {
            String rideId = Json.str(c.body(), "rideId");
            if (!state.rides.containsKey(rideId)) throw new ApiError(404, "ride_not_found", "No ride " + rideId);
            state.rides.get(rideId).addProperty("pingReceivedAt", Json.iso((long) Json.num(c.body(), "receivedAt", System.currentTimeMillis())));
            return null;
        });
        r.add("GET", "/dispatchsvc/v1/drivers/status", c -> status(c.me()));
        r.add("GET", "/dispatchsvc/v1/drivers/toggleable_ride_types", c -> Json.obj(
                "toggleableTypes", Json.arr("20", "100"), "enabledRideTypes", Json.arr(new ArrayList<>(c.me().enabledRideTypes))));
        r.add("POST", "/dispatchsvc/v1/drivers/set_ride_types", this::setRideTypes);
        r.add("GET", "/ratesvc/v1/{uuid}/cancel_ratio", c -> rate(driverOf(c), null));
        r.add("GET", "/ratesvc/v1/{uuid}/legit_rate_info", c -> state.drivers.containsKey(c.p("uuid")) ? rate(driverOf(c), null) : riderRate(c.p("uuid")));
        r.add("GET", "/ratesvc/v1/{uuid}/my_rate_info", c -> rate(driverOf(c), c.q("takeNum")));
        r.add("GET", "/ratesvc/v1/reviewTags", c -> reviewTags(c.q("targetModel", "RIDER")));

        r.add("GET", "/membersvc/api/v1/drivers/me/documents", c -> documents(c.me()));
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/generate", c -> {
            State.Driver d = c.me();
            generateDocuments(d, Json.integer(c.body(), "driverType", Json.integer(d.profile, "type", 0)), Json.str(c.body(), "company"));
            return documents(d);
        });
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/upload-profile-picture-with-file", this::uploadPicture);
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/submit-profile-picture", c -> {
            State.Driver d = c.me();
            if (Json.str(d.picture, "newProfilePicture") == null) throw new ApiError(400, "profile_picture_missing", "Upload a picture first");
            d.picture.addProperty("status", "IN_REVIEW");
            return d.picture;
        });
        r.add("GET", "/membersvc/api/v1/drivers/me/documents/profile-picture", c -> c.me().picture);
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/upload-with-files", c -> {
            State.Driver d = c.me();
            apply(d.documents, c);
            return documents(d);
        });
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/submit-change-requests-with-files/{applicationUuid}", c -> changeRequest(c, true));
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/save-change-requests-with-files/{applicationUuid}", c -> changeRequest(c, false));
        r.add("GET", "/membersvc/api/v1/drivers/me/documents/change-requests", c -> changeRequests(c.me()));
        r.add("POST", "/membersvc/api/v1/drivers/me/documents/submit", this::submitDocuments);
        r.add("GET", "/membersvc/api/v1/drivers/me/documents/guide", c -> guide(c.q("documentTemplateNameKey", "driving_license")));
        r.add("GET", "/membersvc/api/v1/drivers/vehicle-models", this::vehicleModels);
        r.add("GET", "/membersvc/api/v1/drivers/available-car-plate-provinces", c -> {
            JsonArray out = new JsonArray();
            for (String[] p : PROVINCES) out.add(Json.obj("value", Integer.parseInt(p[0]), "nativeProvinceName", p[1], "provinceName", p[2]));
            return out;
        });

        r.add("GET", "/membersvc/api/v1/drivers/me/registration-certificate", c -> certificate(c.me()));
        r.add("POST", "/membersvc/api/v1/drivers/me/registration-certificate/submit", c -> {
            State.Driver d = c.me();
            if (!d.approved()) throw new ApiError(400, "driver_not_approved", "The driver application is not approved yet");
            d.certificateStatus = "APPROVED";
            return certificate(d);
        });
        r.add("POST", "/membersvc/api/v1/drivers/me/registration-certificate/send-mail", c -> mail(c.me(), Json.str(c.body(), "email")));
        r.add("POST", "/membersvc/api/v1/drivers/me/registration-certificate/download-certificate", c -> {
            State.Driver d = c.me();
            return pdf("Registration certificate", "Driver: " + d.name(), "Phone: " + d.phone(), "Registered: " + Json.str(d.profile, "createdAt"));
        });
        r.add("GET", "/membersvc/api/v1/drivers/me/wht/list", c -> yearlyDocuments(c.me(), "WithholdingTaxCertificateResponse", "documentYear"));
        r.add("POST", "/membersvc/api/v1/drivers/me/wht/send-mail", c -> mail(c.me(), Json.str(c.body(), "email")));
        r.add("POST", "/membersvc/api/v1/drivers/me/wht/download-certificate", c -> yearlyPdf(c.me(), "Withholding tax certificate",
                Json.integer(c.body(), "targetDocumentYear", 0)));
        r.add("GET", "/membersvc/api/v1/drivers/me/bca/list", c -> yearlyDocuments(c.me(), "BusinessCooperationAgreementResponse", "signedYear"));
        r.add("POST", "/membersvc/api/v1/drivers/me/bca/send-mail", c -> mail(c.me(), Json.str(c.body(), "email")));
        r.add("POST", "/membersvc/api/v1/drivers/me/bca/download-agreement", c -> yearlyPdf(c.me(), "Business cooperation agreement",
                Json.integer(c.body(), "targetSignedYear", 0)));
        r.add("POST", "/membersvc/api/v1/drivers/me/tax-prefilling/opt-in", c -> taxOpt(c.me(), true));
        r.add("POST", "/membersvc/api/v1/drivers/me/tax-prefilling/opt-out", c -> taxOpt(c.me(), false));
        // The app reads the content as Base64 of URL-encoded HTML.
        r.add("GET", "/membersvc/api/v1/drivers/tax-prefilling/description", c -> Json.obj("content", java.util.Base64.getEncoder().encodeToString(
                java.net.URLEncoder.encode("<p>Your " + c.q("descriptionKey", "tax") + " details are pre-filled from your yearly earnings.</p>",
                        StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8))));

        r.add("GET", "/membersvc/hourly_rentals/booking/tribe/{bookingId}", this::checkBooking);
        r.add("GET", "/membersvc/api/v1/drivers/me/hourly-rental", c -> Json.obj("last", c.me().rentalPending, "approved", c.me().rental));
        r.add("PUT", "/membersvc/api/v1/drivers/me/hourly-rental", c -> rental(c));
        r.add("POST", "/membersvc/api/v1/drivers/me/hourly-rental", c -> {
            rental(c);
            return null;
        });
        r.add("PUT", "/membersvc/hourly_rentals/booking/tribe/{rentalId}/cancel", c -> tribeBooking(c, "CANCELED"));
        r.add("PUT", "/membersvc/hourly_rentals/booking/tribe/{rentalId}/sync", c -> tribeBooking(c, null));

        r.add("GET", "/membersvc/api/v1/referral_codes/me", this::referralCodes);
        r.add("POST", "/membersvc/api/v1/referral_codes/me/send_push_message/complete_first_trip", c -> {
            State.Driver me = c.me();
            for (JsonElement id : Json.list(c.body(), "userIds")) {
                State.Driver other = state.drivers.get(id.getAsString());
                if (other != null) stub.push(other, Map.of("t", me.name(), "m", me.name() + " reminds you to complete your first trip"));
            }
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.open("GET", "/membersvc/api/referral-reward-rules", this::referralRules);
        r.add("GET", "/penaltysvc/api/v1/pingPenaltyExist", c -> pingPenalty(c));
        r.add("POST", "/penaltysvc/api/v1/penalty/auto-clicker-detected", c -> {
            State.Driver d = c.me();
            JsonArray penalties = Json.list(d.profile, "penaltyList");
            penalties.add(Json.obj("penaltyType", "AccountOnHoldPenalty", "penaltyUntilDate", Json.iso(System.currentTimeMillis() + 3600_000),
                    "penaltyReasonTitle", "Automated tapping detected", "penaltyReasonContent", "Accepting jobs with an auto-clicker is not allowed.",
                    "displayOnMain", true));
            d.profile.add("penaltyList", penalties);
            d.online = false;
            driverChanged(d);
            return null;
        });
        r.add("POST", "/penaltysvc/api/v1/frauds/pre-check-ride", this::preFraudCheck);

        r.add("GET", "/drivertutorial/v3/tutorials/me", c -> Json.obj("unsubmittedTutorialIds", Json.arr(pendingTutorials(c.me()))));
        r.add("GET", "/drivertutorial/v2/tutorials/{id}", c -> tutorial(c.me(), tutorialId(c)));
        r.add("POST", "/drivertutorial/v1/tutorials/{id}/submit", this::submitTutorial);
        r.add("POST", "/drivertutorial/v2/tutorials/{id}/skip", c -> {
            State.Driver d = c.me();
            int id = tutorialId(c);
            if (Json.bool(state.tutorials.get(id), "required", false)) throw new ApiError(400, "tutorial_not_skippable", "This tutorial is required");
            int count = d.skippedTutorials.merge(id, 1, Integer::sum);
            return Json.obj("tutorialId", id, "driverId", d.uuid, "skippedCount", count, "lastSkipped", Json.now(), "createdAt", Json.now());
        });
        r.add("POST", "/ridesvc/v2/products/driver/available-config", c -> {
            State.Driver d = c.me();
            State.Region region = State.region(Json.str(c.body(), "city", d.region().cityCode()));
            return Json.obj("streetHailingAvailable", Json.bool(d.profile, "streetHailingAvailable", false) && d.approved(),
                    "pelleTorAvailable", region != null && region.code().equals("SG"));
        });
    }

    // ---- profile

    JsonObject profile(State.Driver d) {
        JsonObject p = d.profile.deepCopy();
        p.addProperty("onlineAvailable", d.approved() && !d.withdrawalRequested);
        p.addProperty("referralCodeBlock", d.referredBy != null);
        String picture = Json.str(d.picture, "currentProfilePicture");
        if (picture != null) p.addProperty("profilePicture", picture);
        if (d.documents != null && Json.str(d.documents, "carPlate") != null) {
            p.add("defaultCar", Json.obj("model", Json.str(d.documents, "carMaker", "") + " " + Json.str(d.documents, "carModel", ""),
                    "type", Json.integer(d.documents, "carType", 0), "plate", Json.str(d.documents, "carPlate")));
        }
        p.addProperty("hasUnreadPersonalDocument", d.inbox.stream().anyMatch(i -> !Json.bool(i, "read", false)));
        p.addProperty("taxPrefillingAgreed", d.taxOptedIn);
        p.addProperty("taxPrefillEnabled", d.region().code().equals("SG"));
        p.addProperty("taxPrefillBlackout", state.taxPrefillBlackout);
        return p;
    }

    private JsonObject updateDriver(Call c) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        for (String key : List.of("firstName", "lastName", "email", "gender", "birth", "emergencyContactName",
                "emergencyContactPhone", "emergencyContactRelation", "adPushAgreed", "adEmailAgreed")) {
            if (b.has(key) && !b.get(key).isJsonNull()) d.profile.add(key, b.get(key));
        }
        if (b.has("email") && !b.get("email").isJsonNull()) d.profile.addProperty("emailVerified", false);
        String phone = Json.str(b, "phone");
        if (phone != null && !AccountRoutes.normalize(phone).equals(d.phone())) {
            State.Otp otp = state.otps.get(AccountRoutes.normalize(phone));
            if (otp == null || !otp.validated) throw new ApiError(403, "phone_not_verified", "Verify the new phone number first");
            if (state.byPhone(phone) != null) throw new ApiError(409, "already_exist_account", "This phone is used by another account");
            d.profile.addProperty("phone", AccountRoutes.normalize(phone));
            state.otps.remove(AccountRoutes.normalize(phone));
        }
        return profile(d);
    }

    // ---- online state and location

    private JsonObject setOnline(Call c) {
        State.Driver d = c.me();
        boolean online = Json.bool(c.body(), "online", false);
        if (online) {
            if (Json.bool(d.profile, "banned", false)) throw new ApiError(403, "user_is_banned", "This account is suspended");
            if (!d.approved()) {
                throw new ApiError(400, "driver_not_approved", "Your application is not approved yet")
                        .with("approval_required_application", Map.of("DRIVER_SIGN_UP", Json.str(d.documents, "applicationId", d.uuid)));
            }
            if (!pendingTutorials(d).isEmpty()) throw new ApiError(400, "tutorial_not_complete", "Complete the required tutorials first");
            if (Json.str(d.profile, "healthDeclarationRequiredAt") != null) {
                throw new ApiError(400, "need_to_health_declare", "Confirm your daily health declaration first");
            }
            if (d.region().code().equals(state.maintenanceRegion)) {
                throw new ApiError(503, "regional_maintenance", "Service is under maintenance in your region");
            }
            for (JsonElement e : Json.list(d.profile, "penaltyList")) {
                Long until = Json.millis(Json.str(e.getAsJsonObject(), "penaltyUntilDate"));
                if (until != null && until > System.currentTimeMillis()) {
                    throw new ApiError(403, "driver_on_hold", Json.str(e.getAsJsonObject(), "penaltyReasonTitle", "Account on hold"))
                            .with("until", Json.iso(until));
                }
            }
        }
        JsonObject location = Json.child(c.body(), "location");
        if (location != null) location(d, location);
        d.online = online;
        if (!online) {
            d.autoDispatch = false;
            d.myDestinationDispatch = false;
        }
        driverChanged(d);
        return onlineResponse(d);
    }

    private JsonObject setMyDestination(Call c) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        boolean on = Json.bool(b, "myDestinationDispatch", false);
        if (on) {
            if (!d.online) throw new ApiError(400, "driver_offline", "Go online to set a destination");
            if (d.myDestinationCount >= 2) throw new ApiError(400, "my_destination_limit", "You used today's destination requests");
            JsonObject point = Json.child(b, "myDestinationPoint");
            if (point == null) throw new ApiError(400, "invalid_parameter", "A destination is required");
            d.myDestinationPoint = point.deepCopy();
            d.myDestinationCount++;
        } else {
            d.myDestinationPoint = null;
        }
        d.myDestinationDispatch = on;
        driverChanged(d);
        return onlineResponse(d);
    }

    JsonObject onlineResponse(State.Driver d) {
        return Json.obj("ok", true, "online", d.online, "autoDispatch", d.autoDispatch,
                "myDestinationDispatch", d.myDestinationDispatch, "myDestinationPoint", d.myDestinationPoint);
    }

    JsonObject status(State.Driver d) {
        return Json.obj("online", d.online, "adDistanceMeters", 3000, "autoDispatch", d.autoDispatch, "autoDispatchAvailable", d.online,
                "autoDispatchEligible", d.approved(), "myDestinationDispatch", d.myDestinationDispatch, "myDestinationAvailable", d.myDestinationCount < 2,
                "myDestinationVisible", true, "myDestinationPoint", d.myDestinationPoint,
                "myDestinationUnavailableReason", d.myDestinationCount < 2 ? null : "daily_limit",
                "petServiceAvailable", d.petService, "petServiceToggleAvailable", true, "petServiceVisible", true,
                "todayMyDestinationDispatchCount", d.myDestinationCount, "dailyMyDestinationDispatchLimit", 2,
                "recordPingReceived", true, "driving", stub.rideRoutes.activeRide(d) != null);
    }

    /**
     * An operator puts the driver's account on hold: the penalty joins the profile, the driver goes
     * offline, and the app is told by push (the penalty's reason, then the online state change).
     */
    void imposePenalty(State.Driver d, String title, String content, long minutes) {
        JsonArray penalties = Json.list(d.profile, "penaltyList");
        penalties.add(Json.obj("penaltyType", "AccountOnHoldPenalty", "penaltyUntilDate", Json.iso(System.currentTimeMillis() + minutes * 60_000),
                "penaltyReasonTitle", title, "penaltyReasonContent", content, "displayOnMain", true));
        d.profile.add("penaltyList", penalties);
        d.online = false;
        d.autoDispatch = false;
        driverChanged(d);
        stub.push(d, Map.of("type", "IMPOSE_PENALTY", "t", title, "m", content));
        stub.push(d, Map.of("type", "DRIVER_ONLINE_STATUS_CHANGE"));
    }

    void driverChanged(State.Driver d) {
        JsonObject s = status(d);
        if (d.located()) {
            s.addProperty("latitude", d.lat);
            s.addProperty("longitude", d.lng);
            s.addProperty("heading", d.heading);
        }
        stub.emit(l -> l.onDriver(d.uuid, s));
    }

    private void location(State.Driver d, JsonObject gps) {
        if (!gps.has("latitude") || !gps.has("longitude")) throw new ApiError(400, "invalid_parameter", "latitude and longitude are required");
        d.lat = Json.num(gps, "latitude", 0);
        d.lng = Json.num(gps, "longitude", 0);
        d.heading = Json.num(gps, "heading", 0);
        d.locatedAt = (long) Json.num(gps, "t", System.currentTimeMillis());
        state.gpsLog.add(Json.obj("driverUuid", d.uuid, "latitude", d.lat, "longitude", d.lng, "t", d.locatedAt));
        if (state.gpsLog.size() > 10_000) state.gpsLog.remove(0);
        stub.rideRoutes.driverMoved(d);
        driverChanged(d);
    }

    private JsonObject setRideTypes(Call c) {
        State.Driver d = c.me();
        for (JsonElement e : Json.list(c.body(), "updateAvailableRideTypes")) {
            JsonObject t = e.getAsJsonObject();
            String type = Json.str(t, "rideType");
            if (type == null) continue;
            if (!List.of("20", "100").contains(type)) throw new ApiError(400, "ride_type_not_toggleable", "Ride type " + type + " can't be changed");
            if (Json.bool(t, "available", false)) d.enabledRideTypes.add(type);
            else d.enabledRideTypes.remove(type);
        }
        return Json.shape("DriverRideTypesUpdateResponse", "autoDispatch", d.autoDispatch, "autoDispatchAvailable", d.online,
                "driverId", d.id, "enableAnyTada", false, "hired", Json.bool(d.profile, "hired", false), "id", d.uuid, "online", d.online,
                "priorityDispatch", false, "recordPingReceived", true, "region", d.regionCode(), "regionCode", d.regionCode(),
                "rideTypes", Json.arr(new ArrayList<>(d.enabledRideTypes)), "selectedCarTypes", Json.arr(Json.integer(d.documents, "carType", 0)),
                "uuid", d.uuid);
    }

    // ---- ratings

    private State.Driver driverOf(Call c) {
        State.Driver d = state.drivers.get(c.p("uuid"));
        if (d == null) throw new ApiError(404, "driver_not_found", "No driver " + c.p("uuid"));
        return d;
    }

    /** A rider's figures on the driver's ride card: the drivers' ratings of the rider's rides and how often the rider cancelled. */
    private JsonObject riderRate(String riderUuid) {
        List<JsonObject> rides = state.rides.values().stream().filter(ride -> riderUuid.equals(Json.str(ride, "riderUuid"))).toList();
        if (rides.isEmpty()) throw new ApiError(404, "rider_not_found", "No rider " + riderUuid);
        double cancelRatio = Json.round((double) rides.stream().filter(ride -> Json.integer(ride, "rideStatus", 0) == RideRoutes.USER_CANCELED).count() / rides.size(), 3);
        List<JsonObject> reviews = rides.stream().map(ride -> Json.child(ride, "driverReview")).filter(java.util.Objects::nonNull).toList();
        Map<Integer, Integer> tagCounts = new LinkedHashMap<>();
        for (JsonObject review : reviews) for (JsonElement t : Json.list(review, "tags")) tagCounts.merge(t.getAsInt(), 1, Integer::sum);
        JsonArray qualities = new JsonArray();
        tagCounts.forEach((tag, count) -> qualities.add(Json.obj("id", tag, "quantity", count, "message", String.valueOf(tag))));
        double rate = reviews.isEmpty() ? 5.0 : Json.round(reviews.stream().mapToDouble(review -> Json.num(review, "rate", 5)).average().orElse(5), 2);
        return Json.obj("rate", rate, "cancelRatio", cancelRatio, "legitCancelRatio", cancelRatio, "acceptanceRatio", 1.0, "qualities", qualities);
    }

    private JsonObject rate(State.Driver d, String takeNum) {
        int offered = 0;
        int accepted = 0;
        int canceled = 0;
        int legitCanceled = 0;
        for (JsonObject ride : state.rides.values()) {
            boolean mine = d.uuid.equals(Json.str(ride, "driverUuid"));
            if (mine || d.rejected.contains(Json.str(ride, "id"))) offered++;
            if (!mine) continue;
            accepted++;
            if (Json.integer(ride, "rideStatus", 0) == 310) {
                canceled++;
                if (Json.integer(ride, "cancelReasonType", 0) >= 100) legitCanceled++;
            }
        }
        List<JsonObject> reviews = d.reviews;
        int take = takeNum == null ? reviews.size() : Math.min(reviews.size(), Integer.parseInt(takeNum));
        double sum = 0;
        Map<Integer, Integer> tagCounts = new LinkedHashMap<>();
        for (JsonObject review : reviews.subList(reviews.size() - take, reviews.size())) {
            sum += Json.num(review, "rate", 5);
            for (JsonElement t : Json.list(review, "tags")) tagCounts.merge(t.getAsInt(), 1, Integer::sum);
        }
        Map<Integer, String> names = new LinkedHashMap<>();
        for (JsonElement t : Json.list(reviewTags("DRIVER"), "tags")) names.put(Json.integer(t.getAsJsonObject(), "id", 0), Json.str(t.getAsJsonObject(), "description"));
        JsonArray qualities = new JsonArray();
        tagCounts.forEach((tag, count) -> qualities.add(Json.obj("id", tag, "quantity", count, "message", names.getOrDefault(tag, String.valueOf(tag)))));
        return Json.obj("rate", take == 0 ? 5.0 : Json.round(sum / take, 2),
                "cancelRatio", accepted == 0 ? 0.0 : Json.round((double) canceled / accepted, 3),
                "legitCancelRatio", accepted == 0 ? 0.0 : Json.round((double) (canceled - legitCanceled) / accepted, 3),
                "acceptanceRatio", offered == 0 ? 1.0 : Json.round((double) accepted / offered, 3), "qualities", qualities);
    }

    private JsonObject reviewTags(String target) {
        String[][] tags = target.toUpperCase(Locale.ROOT).startsWith("DRIVER")
                ? new String[][]{{"401", "Excellent service", "p"}, {"402", "Awesome personality", "p"}, {"403", "Clean vehicle", "p"},
                {"404", "Safe driving", "p"}, {"405", "Expert navigator", "p"}, {"451", "Rude", "n"}, {"452", "Reckless driving", "n"}}
                : new String[][]{{"501", "Easy going", "p"}, {"502", "Punctual", "p"}, {"503", "Enjoys silence", "p"}, {"504", "Awesome personality", "p"},
                {"505", "Neat and tidy", "p"}, {"551", "Not punctual", "n"}, {"552", "Rude", "n"}, {"553", "Unresponsive to calls", "n"},
                {"555", "Wrong pick-up address", "n"}, {"558", "Dirtied my vehicle", "n"}};
        JsonArray out = new JsonArray();
        for (String[] t : tags) out.add(Json.obj("id", Integer.parseInt(t[0]), "description", t[1], "negative", t[2].equals("n"), "positive", t[2].equals("p")));
        return Json.obj("showNegativeLte", 3.0, "showPositiveGte", 4.0, "tags", out);
    }

    // ---- documents

    void generateDocuments(State.Driver d, int driverType, String company) {
        List<String> required = switch (driverType) {
            case 2 -> List.of("driving_license", "nric", "profile_picture", "taxi_detail", "tdvl", "bank_info");
            case 3, 4 -> List.of("driving_license", "nric", "profile_picture", "car_model", "bank_info");
            case 5 -> List.of("driving_license", "nric", "profile_picture", "bank_info");
            case 6 -> List.of("driving_license", "nric", "profile_picture", "bank_info");
            default -> List.of("driving_license", "nric", "profile_picture", "car_model", "insurance", "vehicle_ownership", "bank_info");
        };
        JsonObject docs = d.documents == null ? Json.shape("DriverDocumentModel") : d.documents;
        Json.put(docs, "id", d.id, "applicationId", docs.has("applicationId") ? Json.str(docs, "applicationId") : state.newUuid(),
                "driverType", driverType, "taxiCompany", company, "regionCode", d.regionCode(), "cityCode", d.region().cityCode(),
                "requiredFields", Json.arr(required), "optionalFields", Json.arr("car_seat"), "showAsRequiredFields", Json.arr(),
                "status", -1, "firstName", Json.str(d.profile, "firstName"), "lastName", Json.str(d.profile, "lastName"),
                "nric", Json.str(d.profile, "nric"), "contactToResolve", false);
        d.documents = docs;
        d.profile.addProperty("type", driverType);
        d.profile.addProperty("taxiCompany", company);
        d.profile.addProperty("applicationStatusForOnline", "SIGN_UP_IDLE");
        d.profile.addProperty("approved", false);
        d.picture = Json.shape("ProfilePictureDocumentModel", "id", String.valueOf(d.id), "uuid", d.uuid, "status", "NOT_REGISTERED",
                "fullName", d.name(), "email", Json.str(d.profile, "email", ""), "phone", d.phone());
        recompute(d);
    }

    /** Approves the application: every document passes, the profile may go online. */
    void approve(State.Driver d) {
        JsonObject docs = d.documents;
        String plate = "SBA" + d.id + "A";
        if (Json.str(docs, "drivingLicenseFront") == null) Json.put(docs, "drivingLicenseFront", "on-file", "drivingLicenseBack", "on-file");
        if (Json.str(docs, "nricFront") == null) Json.put(docs, "nricFront", "on-file", "nricBack", "on-file", "residentialAddress", "1 Stub Street, Singapore");
        if (Json.str(docs, "carPlate") == null) Json.put(docs, "carMaker", "Toyota", "carModel", "Prius", "carPlate", plate, "carColor", "White", "carYear", 2020);
        if (Json.list(docs, "insuranceDocs").isEmpty()) docs.add("insuranceDocs", Json.arr("on-file"));
        if (Json.str(docs, "vehicleOwnership") == null) docs.addProperty("vehicleOwnership", 0);
        if (Json.str(docs, "bankAccountNumber") == null) {
            Json.put(docs, "bankAccountName", d.name(), "bankName", "Stub Bank", "bankAccountNumber", "000" + d.id, "bankVerified", true,
                    "bankBookPhoto", "on-file");
        }
        if (Json.str(docs, "profilePicture") == null) docs.addProperty("profilePicture", "on-file");
        for (String f : List.of("taxi_detail", "tdvl")) {
            String key = DOCUMENT_KEYS.get(f);
            if (Json.str(docs, key) == null) docs.addProperty(key, "on-file");
        }
        docs.addProperty("status", 1);
        d.picture.addProperty("status", "APPROVED");
        d.profile.addProperty("approved", true);
        d.profile.addProperty("applicationStatusForOnline", "APPROVED");
        d.passedTutorials.addAll(state.tutorials.keySet());
        recompute(d);
    }

    JsonObject documents(State.Driver d) {
        recompute(d);
        return d.documents;
    }

    private void recompute(State.Driver d) {
        recompute(d.documents);
    }

    /** The field statuses of a document (the driver's application or a change application) from its values and status. */
    private void recompute(JsonObject docs) {
        int status = Json.integer(docs, "status", -1);
        JsonArray completed = new JsonArray();
        JsonObject statuses = new JsonObject();
        JsonObject display = new JsonObject();
        for (JsonElement f : Json.list(docs, "requiredFields")) {
            boolean done = complete(docs, f.getAsString());
            if (done) completed.add(f);
            int fieldStatus = !done ? -1 : status == 1 ? 1 : status == 0 ? 0 : -1;
            statuses.addProperty(f.getAsString(), fieldStatus);
            display.addProperty(f.getAsString(), displayStatus(done, status));
        }
        JsonArray optional = new JsonArray();
        JsonObject optionalDisplay = new JsonObject();
        for (JsonElement f : Json.list(docs, "optionalFields")) {
            boolean done = complete(docs, f.getAsString());
            if (done) optional.add(f);
            optionalDisplay.addProperty(f.getAsString(), displayStatus(done, status));
        }
        Json.put(docs, "completedFields", completed, "completedOptionalFields", optional, "requiredFieldStatuses", statuses,
                "requiredFieldDisplayStatuses", display, "optionalFieldDisplayStatuses", optionalDisplay,
                "bankVerified", status == 1 && Json.str(docs, "bankAccountNumber") != null);
    }

    /** A field's display status as the app reads it: not yet given, given (registered), in review with the application, approved. */
    private static String displayStatus(boolean done, int applicationStatus) {
        if (!done) return "PRE_REGISTRATION";
        return applicationStatus == 1 ? "APPROVED" : applicationStatus == 0 ? "IN_REVIEW" : "REGISTERED";
    }

    private boolean complete(JsonObject docs, String field) {
        if (field.equals("car_seat")) return Json.integer(docs, "equipments", 0) > 0;
        String key = DOCUMENT_KEYS.getOrDefault(field, camel(field));
        JsonElement v = docs.get(key);
        if (v == null || v.isJsonNull()) return false;
        if (v.isJsonArray()) return !v.getAsJsonArray().isEmpty();
        return !v.getAsString().isBlank();
    }

    static String camel(String name) {
        StringBuilder out = new StringBuilder();
        boolean up = false;
        for (char ch : name.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                out.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return out.toString();
    }

    /** Applies a multipart upload: JSON body parts are merged, each file becomes a URL under its part name (lists for ...Docs fields). */
    private void apply(JsonObject into, Call c) {
        for (Router.Part part : c.parts) {
            if (part.filename() == null) {
                JsonObject json = c.partJson(part.name());
                if (!json.isEmpty()) Json.merge(into, json);
                else if (!part.name().isBlank()) into.addProperty(camel(part.name()), part.text());
                continue;
            }
            String key = camel(part.name().replace("[]", ""));
            String url = state.storeFile(part, c.baseUrl);
            JsonElement current = into.get(key);
            if (key.endsWith("Docs") || part.name().endsWith("[]") || (current != null && current.isJsonArray())) {
                JsonArray list = current != null && current.isJsonArray() ? current.getAsJsonArray() : new JsonArray();
                list.add(url);
                into.add(key, list);
            } else {
                into.addProperty(key, url);
            }
        }
    }

    private JsonObject uploadPicture(Call c) {
        State.Driver d = c.me();
        Router.Part file = c.parts.stream().filter(p -> p.filename() != null).findFirst()
                .orElseThrow(() -> new ApiError(400, "profile_picture_missing", "No picture in the request"));
        String url = state.storeFile(file, c.baseUrl);
        d.picture.addProperty("pastProfilePicture", Json.str(d.picture, "currentProfilePicture"));
        d.picture.addProperty("newProfilePicture", url);
        d.picture.addProperty("status", "REGISTERED");
        if (!d.approved()) {
            d.documents.addProperty("profilePicture", url);
            d.picture.addProperty("currentProfilePicture", url);
        }
        return d.picture;
    }

    /**
     * An approved driver's change applications, one per changeable document among the required ones: the latest
     * request of that kind, or a new one opened on a copy of the approved documents, not yet submitted, so its
     * fields stand as registered (changeable) until it is submitted for review.
     */
    private JsonArray changeRequests(State.Driver d) {
        if (d.approved()) {
            for (JsonElement f : Json.list(d.documents, "requiredFields")) {
                String type = CHANGE_TYPES.get(f.getAsString());
                if (type == null || d.changeRequests.stream().anyMatch(r -> type.equals(Json.str(r, "changeApplicationType")))) continue;
                JsonObject request = d.documents.deepCopy();
                Json.put(request, "applicationId", state.newUuid(), "id", (int) state.nextId(), "status", -1, "changeApplicationType", type);
                recompute(request);
                d.changeRequests.add(request);
            }
        }
        return Json.arr(d.changeRequests);
    }

    private JsonObject changeRequest(Call c, boolean submit) {
        State.Driver d = c.me();
        String id = c.p("applicationUuid");
        JsonObject request = d.changeRequests.stream().filter(r -> id.equals(Json.str(r, "applicationId"))).findFirst().orElse(null);
        if (request == null) {
            request = d.documents.deepCopy();
            request.addProperty("applicationId", id);
            request.addProperty("id", (int) state.nextId());
            request.addProperty("status", -1);
            JsonObject body = c.partJson("body");
            request.addProperty("changeApplicationType", Json.str(body, "changeApplicationType", "VEHICLE_CHANGE"));
            d.changeRequests.add(request);
        }
        apply(request, c);
        if (submit) {
            request.addProperty("status", 0);
            d.profile.addProperty("applicationStatusForOnline", d.approved() ? "CHANGE_REQUEST_IN_REVIEW" : "SIGN_UP_IN_REVIEW");
        }
        recompute(request);
        return request;
    }

    private JsonObject submitDocuments(Call c) {
        State.Driver d = c.me();
        recompute(d);
        List<String> missing = new ArrayList<>();
        for (JsonElement f : Json.list(d.documents, "requiredFields")) {
            if (!complete(d.documents, f.getAsString())) missing.add(f.getAsString());
        }
        if (!missing.isEmpty()) throw new ApiError(400, "required_fields_missing", "Missing documents: " + String.join(", ", missing));
        d.documents.addProperty("status", 0);
        d.profile.addProperty("applicationStatusForOnline", "SIGN_UP_IN_REVIEW");
        recompute(d);
        return Json.shape("SimpleResponse", "ok", true);
    }

    private JsonObject guide(String key) {
        String name = key.replace('_', ' ');
        return Json.shape("GetDocumentGuideResponse", "id", key, "documentTemplateNameKey", key,
                "documentDescriptions", Json.arr(Json.obj("description", "Upload a clear, complete photo of your " + name + ".", "bulleted", false),
                        Json.obj("description", "All four corners must be visible.", "bulleted", true),
                        Json.obj("description", "The " + name + " must not be expired.", "bulleted", true)));
    }

    private JsonArray vehicleModels(Call c) {
        String search = c.q("search", "").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (int i = 0; i < VEHICLES.length; i++) {
            String[] v = VEHICLES[i];
            String text = v[0] + " " + v[1];
            if (!text.toLowerCase(Locale.ROOT).contains(search)) continue;
            out.add(Json.shape("SearchCarModelMakerResponse", "id", i + 1, "maker", v[0], "model", v[1], "engineType", v[2],
                    "seatCapacity", Integer.parseInt(v[3]), "displayText", text, "selectableClasses", Json.arr("ECONOMY", "PREMIUM"), "year", 2020));
        }
        return out;
    }

    // ---- paperwork

    private JsonObject certificate(State.Driver d) {
        String status = d.certificateStatus;
        return Json.obj("visible", d.approved(), "grayOut", !d.approved(), "status", status == null ? (d.approved() ? "IDLE" : null) : status,
                "remark", null, "approvedAt", status == null ? null : Json.now(), "mail", Json.str(d.profile, "email"));
    }

    private Object mail(State.Driver d, String email) {
        String to = email == null || email.isBlank() ? Json.str(d.profile, "email") : email;
        if (to == null || !to.contains("@")) throw new ApiError(400, "invalid_email", "No email address to send to");
        stub.inbox.addInboxItem(d, "The document was sent to " + to, 0);
        return null;
    }

    private JsonArray yearlyDocuments(State.Driver d, String shape, String yearKey) {
        JsonArray out = new JsonArray();
        for (int year : stub.rideRoutes.earningYears(d)) {
            out.add(Json.shape(shape, "id", d.id + "-" + year, "driverId", d.uuid, yearKey, year, "region", d.regionCode(),
                    "createdAt", Json.now(), "updatedAt", Json.now(), "fileName", shape.startsWith("With") ? "wht-" + year + ".pdf" : "bca-" + year + ".pdf",
                    "fileBody", ""));
        }
        return out;
    }

    private Router.Raw yearlyPdf(State.Driver d, String title, int year) {
        if (!stub.rideRoutes.earningYears(d).contains(year)) throw new ApiError(404, "document_not_found", "No " + title + " for " + year);
        return pdf(title + " " + year, "Driver: " + d.name(), "Earnings: " + stub.rideRoutes.earnings(d, year) + " " + d.region().currency());
    }

    /** A one-page PDF with the given lines. */
    static Router.Raw pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) text.append(" (").append(line.replace("(", "[").replace(")", "]")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Router.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private JsonObject taxOpt(State.Driver d, boolean in) {
        if (!d.region().code().equals("SG")) throw new ApiError(400, "unsupported_region", "Tax pre-filling is not offered in this region");
        if (state.taxPrefillBlackout) throw new ApiError(400, "tax_prefill_blackout", "Tax pre-filling can't change during the blackout period");
        d.taxOptedIn = in;
        return Json.obj("optedIn", in);
    }

    // ---- hourly rental

    private JsonObject checkBooking(Call c) {
        State.Driver d = c.me();
        JsonObject rental = d.rentalPending != null ? d.rentalPending : d.rental;
        String id = c.p("bookingId");
        if (rental == null || !id.equals(Json.str(rental, "bookingConfirmationNumber"))) {
            throw new ApiError(404, "booking_not_found", "No booking " + id);
        }
        return Json.obj("registrationPlateNo", Json.str(rental, "requestPlate"), "carModel", Json.str(rental, "model"), "isPhv", true,
                "bookingStartDateTime", Json.str(rental, "rentalStartAt"), "bookingEndDateTime", Json.str(rental, "rentalEndAt"),
                "last4CharactersNric", tail(Json.str(d.profile, "nric", ""), 4), "contactNumber", d.phone());
    }

    private JsonObject rental(Call c) {
        State.Driver d = c.me();
        JsonObject body = c.partJson("body");
        JsonObject rental = d.rentalPending == null ? new JsonObject() : d.rentalPending;
        Json.put(rental, "id", Json.str(rental, "id", String.valueOf(state.nextId())), "requestPlate", Json.str(body, "plate"),
                "status", 0, "fraud", false, "rentalCompany", Json.str(body, "company"), "maker", Json.str(body, "maker"),
                "model", Json.str(body, "model"), "color", Json.str(body, "color"), "carType", Json.integer(body, "carType", 0),
                "bookingConfirmationNumber", Json.str(body, "bookingConfirmationNumber"),
                "rentalStartAt", Json.str(body, "rentalStartAt"), "rentalEndAt", Json.str(body, "rentalEndAt"));
        for (Router.Part part : c.parts) {
            if (part.filename() != null) rental.addProperty(part.name(), state.storeFile(part, c.baseUrl));
        }
        d.rentalPending = rental;
        return rental;
    }

    private JsonObject tribeBooking(Call c, String newStatus) {
        State.Driver d = c.me();
        JsonObject rental = d.rental != null && c.p("rentalId").equals(Json.str(d.rental, "id")) ? d.rental
                : d.rentalPending != null && c.p("rentalId").equals(Json.str(d.rentalPending, "id")) ? d.rentalPending : null;
        if (rental == null) throw new ApiError(404, "booking_not_found", "No rental " + c.p("rentalId"));
        if (newStatus != null) {
            rental.addProperty("rentalStatus", newStatus);
            if (rental == d.rental) d.rental = null;
            else d.rentalPending = null;
        }
        return Json.obj("id", Json.str(rental, "id"), "ownerDriverType", "HOURLY_RENTAL", "ownerRegion", d.regionCode(), "ownerUserId", d.uuid,
                "ownerUserModel", "DRIVER", "ownerCity", d.region().cityCode(), "rentalStartAt", Json.str(rental, "rentalStartAt"),
                "rentalEndAt", Json.str(rental, "rentalEndAt"), "vehicleId", Json.str(rental, "requestPlate"),
                "rentalStatus", Json.str(rental, "rentalStatus", "ACTIVE"), "rentalCompany", Json.str(rental, "rentalCompany"));
    }

    // ---- referral

    private JsonObject referralCodes(Call c) {
        State.Driver d = c.me();
        List<JsonObject> registrants = new ArrayList<>();
        int rewarded = 0;
        for (State.Driver other : state.drivers.values()) {
            if (!d.referralCode.equals(other.referredBy)) continue;
            boolean given = stub.rideRoutes.finishedCount(other) > 0;
            if (given) rewarded++;
            registrants.add(Json.obj("name", other.name(), "reward_given", given, "id", other.uuid));
        }
        int size = Math.max(1, c.qi("size", 20));
        int page = Math.max(0, c.qi("page", 0));
        List<JsonObject> slice = registrants.subList(Math.min(registrants.size(), page * size), Math.min(registrants.size(), (page + 1) * size));
        return Json.obj("first", page == 0, "last", (page + 1) * size >= registrants.size(), "number", page, "numberOfElements", slice.size(),
                "rewardedCount", rewarded, "totalCount", registrants.size(), "referral_code", d.referralCode, "registrants", Json.arr(slice));
    }

    private JsonObject referralRules(Call c) {
        State.Region region = State.region(c.q("region", "SG"));
        if (region == null) throw new ApiError(400, "unsupported_region", "invalid region");
        double amount = region.fare(10);
        return Json.shape("ReferralInfoResponse", "enabled", true, "inviteeType", c.q("inviteeType", "DRIVER"), "inviterType", c.q("inviterType", "DRIVER"),
                "region", region.code(), "referralRewardRuleInviterDescription", "Earn " + amount + " " + region.currency() + " when your friend finishes a trip",
                "referralRewardRuleInviteeDescription", "Get " + amount + " " + region.currency() + " after your first trip",
                "inviterReferralReward", Json.obj("amount", amount, "currency", region.currency(), "withinDays", 30, "immediateReward", false, "rewardType", "CASH"),
                "inviteeReferralReward", Json.obj("amount", amount, "currency", region.currency(), "withinDays", 30, "immediateReward", false, "rewardType", "CASH"),
                "referralRewardRuleTnC", "One reward per referred driver.");
    }

    // ---- penalties and fraud checks

    private JsonObject pingPenalty(Call c) {
        State.Driver d = c.me();
        if (!d.uuid.equals(c.q("driver_id")) && !String.valueOf(d.id).equals(c.q("driver_id"))) {
            throw new ApiError(403, "forbidden", "Not your account");
        }
        int ignored = 0;
        long last = 0;
        for (String rideId : d.rejected) {
            JsonObject ride = state.rides.get(rideId);
            Long at = ride == null ? null : Json.millis(Json.str(ride, "createTime"));
            if (at != null && at > System.currentTimeMillis() - 3600_000) {
                ignored++;
                last = Math.max(last, at);
            }
        }
        boolean exist = ignored >= 3;
        return Json.obj("exist", exist, "until", exist ? Json.iso(last + 15 * 60_000) : null, "type", exist ? "PING_IGNORED" : null,
                "message", exist ? "You declined " + ignored + " jobs in the last hour" : null);
    }

    private JsonObject preFraudCheck(Call c) {
        State.Driver d = c.me();
        JsonObject ride = stub.rideRoutes.ride(Json.str(c.body(), "rideId"), d);
        JsonObject drop = Json.child(c.body(), "dropOffPoint");
        JsonObject pickUp = Json.child(ride, "pickUp");
        double lat = drop != null ? Json.num(drop, "latitude", d.lat) : d.lat;
        double lng = drop != null ? Json.num(drop, "longitude", d.lng) : d.lng;
        boolean fraud = pickUp != null && !Double.isNaN(lat) && Json.km(Json.num(pickUp, "latitude", 0), Json.num(pickUp, "longitude", 0), lat, lng) < 0.1;
        return Json.obj("takeFraud", fraud, "fraud", fraud ? 1 : null, "amount", fraud ? Json.num(ride, "estimatedPrice", 0) : 0.0,
                "currency", Json.str(ride, "currency", d.region().currency()));
    }

    // ---- tutorials

    private void seedTutorials() {
        state.tutorials.put(1, Json.shape("TutorialModel", "id", 1, "title", "Safety first", "description", "How to keep you and your riders safe.",
                "mediaLink", Json.arr(), "mediaType", "IMAGE", "minWatchTime", 0, "required", true, "estimatedTime", 3, "failCount", 0,
                "needIntroVideoView", false, "agreements", Json.arr(Json.obj("title", "I will follow the safety rules", "isCheck", false)),
                "questions", Json.arr(
                        question(1, "What do you do before starting a trip?", 2, "Check the rider's name", "Start driving right away"),
                        question(2, "May you pick up a rider who did not book through the app?", 1, "No, never", "Yes, if they ask"))));
        state.tutorials.put(2, Json.shape("TutorialModel", "id", 2, "title", "Using the app", "description", "Accepting, driving and finishing jobs.",
                "mediaLink", Json.arr(), "mediaType", "IMAGE", "minWatchTime", 0, "required", false, "estimatedTime", 2, "failCount", 0,
                "needIntroVideoView", false, "agreements", Json.arr(),
                "questions", Json.arr(question(3, "Where do you see a new job request?", 1, "On the job card", "In the settings"))));
    }

    private static JsonObject question(int id, String title, int answer, String... options) {
        JsonArray selections = new JsonArray();
        for (int i = 0; i < options.length; i++) selections.add(Json.obj("id", id * 10 + i + 1, "title", options[i], "isCheck", false));
        return Json.obj("id", id, "title", title, "mediaLink", Json.arr(), "mediaType", "IMAGE", "multiSolutionsFlag", false,
                "selections", selections, "isPass", false, "answer", id * 10 + answer);
    }

    private List<Integer> pendingTutorials(State.Driver d) {
        List<Integer> out = new ArrayList<>();
        state.tutorials.forEach((id, t) -> {
            if (!d.passedTutorials.contains(id) && (Json.bool(t, "required", false) || !d.skippedTutorials.containsKey(id))) out.add(id);
        });
        return out;
    }

    private int tutorialId(Call c) {
        try {
            int id = Integer.parseInt(c.p("id"));
            if (state.tutorials.containsKey(id)) return id;
        } catch (NumberFormatException ignored) {
            // unknown id
        }
        throw new ApiError(404, "tutorial_not_found", "No tutorial " + c.p("id"));
    }

    private JsonObject tutorial(State.Driver d, int id) {
        JsonObject t = state.tutorials.get(id).deepCopy();
        for (JsonElement q : Json.list(t, "questions")) q.getAsJsonObject().remove("answer");
        t.addProperty("failCount", d.tutorialFails.getOrDefault(id, 0));
        return t;
    }

    private JsonObject submitTutorial(Call c) {
        State.Driver d = c.me();
        int id = tutorialId(c);
        Map<Integer, List<Integer>> given = new LinkedHashMap<>();
        for (JsonElement s : Json.list(c.body(), "solutions")) {
            List<Integer> picks = new ArrayList<>();
            for (JsonElement p : Json.list(s.getAsJsonObject(), "selections")) picks.add(p.getAsInt());
            given.put(Json.integer(s.getAsJsonObject(), "questionId", -1), picks);
        }
        JsonArray wrong = new JsonArray();
        for (JsonElement q : Json.list(state.tutorials.get(id), "questions")) {
            JsonObject question = q.getAsJsonObject();
            int qid = Json.integer(question, "id", 0);
            if (!List.of(Json.integer(question, "answer", 0)).equals(given.get(qid))) wrong.add(qid);
        }
        if (wrong.isEmpty()) {
            d.passedTutorials.add(id);
        } else {
            d.tutorialFails.merge(id, 1, Integer::sum);
        }
        return Json.obj("isPassed", wrong.isEmpty(), "incorrectQuestionIds", wrong);
    }

    private static String tail(String s, int n) {
        return s.length() <= n ? s : s.substring(s.length() - n);
    }

    static int year(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).getYear();
    }
}
