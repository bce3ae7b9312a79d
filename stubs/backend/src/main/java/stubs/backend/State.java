// Stand-in for the driver backend: its in-memory state (regions, accounts, tokens, OTPs, drivers, rides, deliveries, wallet, inbox).
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/** Everything the stand-in knows; all access is under this object's lock (the router takes it for each call). */
final class State {

    /** A service region with its phone prefix, currency, bounds, one city and its tariff. */
    record Region(String code, int id, String name, String countryCode, String currency, int timezone,
                  double swLat, double swLng, double neLat, double neLng, String cityCode, String cityName,
                  String locale, double baseFare, double perKm, double feeRate) {
        boolean contains(double lat, double lng) {
            return lat >= swLat && lat <= neLat && lng >= swLng && lng <= neLng;
        }

        double fare(double km) {
            double f = baseFare + perKm * km;
            return currency.equals("VND") || currency.equals("KHR") ? Math.round(f / 1000.0) * 1000.0 : Json.round(f, 2);
        }
    }

    static final List<Region> REGIONS = List.of(
            new Region("SG", 1, "Singapore", "65", "SGD", 8, 1.15, 103.55, 1.48, 104.1, "SIN", "Singapore", "en", 3.0, 0.7, 0.1),
            new Region("KH", 3, "Cambodia", "855", "USD", 7, 10.3, 102.3, 14.7, 106.2, "PNH", "Phnom Penh", "km", 1.0, 0.35, 0.1),
            new Region("VN", 2, "Vietnam", "84", "VND", 7, 8.4, 102.1, 23.4, 109.5, "HCM", "Ho Chi Minh City", "vi", 12000, 9000, 0.1),
            new Region("TH", 8, "Thailand", "66", "THB", 7, 5.6, 97.3, 20.5, 105.7, "BKK", "Bangkok", "th", 35, 6.5, 0.1),
            new Region("HK", 7, "Hong Kong", "852", "HKD", 8, 22.15, 113.83, 22.56, 114.44, "HKG", "Hong Kong", "zh", 27, 9, 0.1));

    static Region region(String code) {
        for (Region r : REGIONS) {
            if (r.code().equalsIgnoreCase(code) || r.cityCode().equalsIgnoreCase(code) || String.valueOf(r.id()).equals(code)) return r;
        }
        return null;
    }

    static Region regionOfPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        Region best = null;
        for (Region r : REGIONS) {
            if (digits.startsWith(r.countryCode()) && (best == null || r.countryCode().length() > best.countryCode().length())) best = r;
        }
        return best;
    }

    static Region regionAt(double lat, double lng) {
        for (Region r : REGIONS) {
            if (r.contains(lat, lng)) return r;
        }
        return null;
    }

    /** A phone's pending one-time code. */
    static final class Otp {
        String code;
        long sentAt;
        long expiresAt;
        int attempts;
        boolean validated;
    }

    /** One driver account and everything the backend keeps about it. */
    static final class Driver {
        final String uuid;
        final int id;
        final JsonObject profile;
        JsonObject documents;
        JsonObject picture;
        final List<JsonObject> changeRequests = new ArrayList<>();
        final Map<String, String> refreshTokens = new LinkedHashMap<>();
        boolean online;
        boolean autoDispatch;
        boolean myDestinationDispatch;
        JsonObject myDestinationPoint;
        int myDestinationCount;
        boolean petService;
        double lat = Double.NaN;
        double lng = Double.NaN;
        double heading;
        long locatedAt;
        final Set<String> enabledRideTypes = new LinkedHashSet<>(List.of("10", "20"));
        int equipments;
        String pushToken;
        String imei;
        double balance;
        double reserves;
        String pin;
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> inbox = new ArrayList<>();
        final Set<String> readNews = new HashSet<>();
        final Set<String> markedMissions = new HashSet<>();
        final Set<String> paidMissionTiers = new HashSet<>();
        final Map<Integer, Integer> tutorialFails = new LinkedHashMap<>();
        String certificateStatus;
        int insiderReceived;
        final Set<Integer> passedTutorials = new HashSet<>();
        final Map<Integer, Integer> skippedTutorials = new LinkedHashMap<>();
        final Map<String, JsonObject> savedLocations = new LinkedHashMap<>();
        final List<JsonObject> reviews = new ArrayList<>();
        final Set<String> rejected = new HashSet<>();
        String referralCode;
        String referredBy;
        boolean withdrawalRequested;
        /** The driver's answer to tax pre-filling: null until the driver opts in or out. */
        Boolean taxOptedIn;
        long healthDeclaredAt;
        JsonObject rental;
        JsonObject rentalPending;

        Driver(String uuid, int id, JsonObject profile) {
            this.uuid = uuid;
            this.id = id;
            this.profile = profile;
        }

        String phone() {
            return Json.str(profile, "phone", "");
        }

        String regionCode() {
            JsonObject region = Json.child(profile, "region");
            return Json.str(region, "country", "SG");
        }

        Region region() {
            Region r = State.region(regionCode());
            return r == null ? REGIONS.get(0) : r;
        }

        String name() {
            return (Json.str(profile, "firstName", "") + " " + Json.str(profile, "lastName", "")).trim();
        }

        boolean approved() {
            return Json.bool(profile, "approved", false);
        }

        boolean located() {
            return !Double.isNaN(lat);
        }
    }

    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Otp> otps = new LinkedHashMap<>();
    final Map<String, JsonObject> rides = new LinkedHashMap<>();
    final Map<String, String> offers = new LinkedHashMap<>();
    final Map<String, List<double[]>> tracks = new LinkedHashMap<>();
    final Map<String, JsonObject> deliveries = new LinkedHashMap<>();
    final Map<String, JsonObject> deliveryRequests = new LinkedHashMap<>();
    final Map<String, JsonObject> keyIns = new LinkedHashMap<>();
    final Map<String, JsonObject> requestedRides = new LinkedHashMap<>();
    final Map<String, JsonObject> warehouses = new LinkedHashMap<>();
    final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    final Map<String, JsonObject> news = new LinkedHashMap<>();
    final Map<String, JsonObject> missions = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tutorials = new LinkedHashMap<>();
    final Map<String, JsonObject> heat = new LinkedHashMap<>();
    /** A ride's destination and estimates before the rider changed it, until the driver answers. */
    final Map<String, JsonObject> replacedDestinations = new LinkedHashMap<>();
    /** A back-to-back ride's id to the id of the ride it follows. */
    final Map<String, String> backToBack = new LinkedHashMap<>();
    final Map<String, Router.Raw> files = new LinkedHashMap<>();
    final Map<String, String> nonces = new LinkedHashMap<>();
    final List<JsonObject> chatMessages = new ArrayList<>();
    final List<JsonObject> gpsLog = new ArrayList<>();
    final Set<String> blockedPhones = new HashSet<>();
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    long accessTokenSeconds = 3600;
    long refreshTokenSeconds = 30L * 24 * 3600;
    long longRefreshTokenSeconds = 365L * 24 * 3600;
    String maintenanceRegion;
    /** Whether the backend is out of service: every call answers 503. */
    volatile boolean down;
    /** Whether the tax pre-filling is in its blackout period, when the year's data is with the tax office and answers can't change. */
    boolean taxPrefillBlackout;
    String appVersionRequired = "0.0.0";
    String appVersionLatest = "0.0.0";

    State() {
        random.nextBytes(key);
    }

    long nextId() {
        return seq.incrementAndGet();
    }

    String newUuid() {
        return java.util.UUID.randomUUID().toString();
    }

    String otpCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    Driver byPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        for (Driver d : drivers.values()) {
            if (d.phone().replaceAll("[^0-9]", "").equals(digits)) return d;
        }
        return null;
    }

    Driver byIdentifier(String type, String identifier) {
        for (Driver d : drivers.values()) {
            for (var e : Json.list(d.profile, "identifiers")) {
                JsonObject id = e.getAsJsonObject();
                if (type.equalsIgnoreCase(Json.str(id, "type", "")) && identifier.equals(Json.str(id, "identifier"))) return d;
            }
        }
        return null;
    }

    // ---- tokens: HS256 JWTs signed with this instance's key; the app decodes "exp" of the refresh token

    String token(Driver driver, String kind, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        String jti = Long.toString(nextId(), 36);
        JsonObject claims = Json.obj("sub", driver.uuid, "typ", kind, "iat", now, "exp", now + seconds, "jti", jti,
                "phone", driver.phone(), "region", driver.regionCode());
        if (!kind.equals("access")) driver.refreshTokens.put(jti, kind);
        String body = b64(Json.obj("alg", "HS256", "typ", "JWT").toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + b64(sign(body));
    }

    /** The TokenModel answer: a new access token and a refresh token of the given kind. */
    JsonObject tokenPair(Driver driver, String refreshKind, long refreshSeconds) {
        return Json.obj("access_token", token(driver, "access", accessTokenSeconds),
                "refresh_token", token(driver, refreshKind, refreshSeconds),
                "token_type", "bearer", "expires_in", accessTokenSeconds);
    }

    /** The claims of a token this instance signed and that has not expired, else null. */
    JsonObject claims(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        byte[] expected = sign(parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given)) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (Json.num(claims, "exp", 0) < System.currentTimeMillis() / 1000.0) return null;
        return claims;
    }

    /** The driver an access token belongs to, or null for a bad, expired or foreign token. */
    Driver authenticate(String token) {
        JsonObject claims = claims(token);
        if (claims == null || !"access".equals(Json.str(claims, "typ"))) return null;
        return drivers.get(Json.str(claims, "sub"));
    }

    /** The driver a live, unrevoked refresh token belongs to, or null. */
    Driver refresh(String token) {
        JsonObject claims = claims(token);
        if (claims == null || "access".equals(Json.str(claims, "typ"))) return null;
        Driver d = drivers.get(Json.str(claims, "sub"));
        return d != null && d.refreshTokens.containsKey(Json.str(claims, "jti")) ? d : null;
    }

    void revoke(Driver driver, String token) {
        JsonObject claims = claims(token);
        if (claims != null) driver.refreshTokens.remove(Json.str(claims, "jti"));
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- uploaded files, served back under /files/{id}

    String storeFile(Router.Part part, String baseUrl) {
        String id = Long.toString(nextId(), 36) + "-" + (part.filename() == null ? "file" : part.filename().replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(id, new Router.Raw(part.contentType() == null ? "application/octet-stream" : part.contentType(), part.bytes()));
        return baseUrl + "files/" + id;
    }

    Router.Raw file(String id) {
        Router.Raw raw = files.get(id);
        if (raw == null) throw new Router.ApiError(404, "not_found", "No file " + id);
        return raw;
    }

    // ---- region JSON in the app's shapes

    static JsonObject regionModel(Region r) {
        return Json.shape("RegionModel", "name", r.name(), "name_en", r.name(), "country", r.code(), "timezone", r.timezone(),
                "sw_latitude", r.swLat(), "sw_longitude", r.swLng(), "ne_latitude", r.neLat(), "ne_longitude", r.neLng(),
                "cityCode", r.cityCode(), "default_currency", r.currency(), "show_pickup_route", "true", "show_driving_route", "true",
                "showRoute", true, "availablePaymentMethods", Json.arr("cash", "creditcard"), "emergency_number", "999");
    }

    static JsonObject availableRegion(Region r) {
        return Json.shape("AvailableRegionResponse", "id", r.id(), "name", r.name(), "country", r.code(), "countryCode", r.countryCode(),
                "timezone", r.timezone(), "cities", Json.arr(Json.obj("id", r.id() * 100L, "code", r.cityCode(), "name", r.cityName())),
                "cityCodeList", Json.arr(r.cityCode()));
    }
}
