// Stand-in for the driver backend: accounts, one-time codes, OAuth tokens, regions, devices and sign-up (accountsvc, mobilesvc, regions).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import stubs.backend.Router.ApiError;
import stubs.backend.Router.Call;

/** Sign-in and account endpoints: the Basic-auth client's calls, token grants and the account's devices and identifiers. */
final class AccountRoutes {
    static final long OTP_THROTTLE_SECONDS = 60;
    static final long OTP_VALID_SECONDS = 300;

    private final BackendStub stub;
    private final State state;

    AccountRoutes(BackendStub stub) {
        this.stub = stub;
        this.state = stub.state;
    }

    void register(Router r) {
        r.open("POST", "/mobilesvc/{path}/v2", c -> nonce(Json.str(c.body(), "imei")));
        r.open("POST", "/mobilesvc/{path}", c -> nonce(Json.str(c.body(), "fbid")));
        r.open("POST", "/mobilesvc/{path}/v2/check", c -> forgeryCheck(Json.str(c.body(), "imei"), Json.str(c.body(), "integrityToken")));
        r.open("POST", "/mobilesvc/{path}/check", c -> forgeryCheck(Json.str(c.body(), "nonce"), Json.str(c.body(), "jws")));
        r.open("POST", "/accountsvc/v1/accounts:checkSignup", this::checkSignup);
        r.open("GET", "ridesvc/v1/regions/getByLocation", this::regionByLocation);
        r.open("POST", "/accountsvc/v1/otp", this::requestOtp);
        r.open("POST", "/accountsvc/v1/otp/validate", this::validateOtp);
        r.open("GET", "/ridesvc/v1/regions/available", this::availableRegion);
        r.open("GET", "/ridesvc/v1/regions/driverCountryCodes", c -> {
            JsonArray out = new JsonArray();
            for (State.Region region : State.REGIONS) {
                out.add(Json.shape("RegionCodeResponse", "name", region.name(), "country", region.code(), "countryCode", region.countryCode()));
            }
            return out;
        });
        r.open("POST", "/accountsvc/v1/oauth/token", this::token);
        r.open("POST", "/accountsvc/v1/identifier:exists", this::identifierExists);
        r.open("POST", "/membersvc/api/v1/drivers", this::signUp);
        r.open("POST", "/membersvc/api/v1/drivers/signup-pre-check", this::preCheckSignup);
        r.open("GET", "/inboxsvc/api/v2/app_version", c -> Json.shape("VersionResponse", "id",
                c.q("brand", "tada") + "-" + c.q("appType", "driver") + "-" + c.q("os", "android") + "-" + c.q("region", "SG"),
                "required", state.appVersionRequired, "optional", state.appVersionLatest, "latest", state.appVersionLatest));
        r.open("GET", "/membersvc/oblavo/available/check", c -> Json.of(false));
        r.open("GET", "/membersvc/oblavo/config/infos", c -> oblavoConfig());
        r.open("GET", "/membersvc/oblavo/person", c -> {
            throw new ApiError(400, "invalid auth code", "The identity service is not available here");
        });
        r.open("POST", "/cssvc/v1/issue/submit/signup", c -> {
            JsonObject b = c.body();
            stub.inbox.openTicket(null, Json.str(b, "phone"), "Sign-up: " + Json.str(b, "description", ""), null, 999);
            return Json.shape("SimpleResponse", "ok", true);
        });

        r.add("POST", "accountsvc/v1/accounts/longRefreshToken", c -> {
            State.Driver d = c.me();
            if (Json.str(c.body(), "imei") != null) d.imei = Json.str(c.body(), "imei");
            return state.tokenPair(d, "long", state.longRefreshTokenSeconds);
        });
        r.add("DELETE", "accountsvc/v1/accounts/longRefreshToken", c -> {
            State.Driver d = c.me();
            d.refreshTokens.values().removeIf("long"::equals);
            return Json.shape("SimpleResponse", "ok", true);
        });
        r.add("POST", "/accountsvc/v1/accounts/me/identifiers", this::bindIdentifier);
        r.add("DELETE", "/accountsvc/v1/accounts/me/identifiers/google", c -> {
            JsonArray ids = Json.list(c.me().profile, "identifiers");
            ids.asList().removeIf(e -> "google".equalsIgnoreCase(Json.str(e.getAsJsonObject(), "type")));
            return null;
        });
        r.add("POST", "mobilesvc/v1/mobiles", c -> {
            State.Driver d = c.me();
            d.pushToken = Json.str(c.body(), "token");
            d.imei = Json.str(c.body(), "imei", d.imei);
            return null;
        });
        r.add("POST", "/mobilesvc/v1/mobiles:delete", c -> {
            State.Driver d = c.me();
            String imei = Json.str(c.body(), "imei");
            if (imei == null || imei.equals(d.imei)) d.pushToken = null;
            return null;
        });
        r.add("POST", "/membersvc/api/v2/users/withdrawalRequest", c -> {
            State.Driver d = c.me();
            if (d.withdrawalRequested) throw new ApiError(409, "already_exist_withdrawal_request", "A deletion request is already pending");
            d.withdrawalRequested = true;
            d.online = false;
            d.refreshTokens.clear();
            return Json.obj("description", Json.str(c.body(), "description"));
        });
        r.add("GET", "/membersvc/api/v1/users/withdrawalRequest/available", c -> {
            State.Driver d = c.me();
            boolean busy = stub.rideRoutes.activeRide(d) != null;
            return Json.shape("SimpleResponse", "ok", true, "available", !d.withdrawalRequested && !busy && d.balance >= 0);
        });
    }

    static String normalize(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return "+" + digits;
    }

    State.Driver createDriver(String phone, String firstName, String lastName, JsonObject signUp, boolean approved) {
        String normalized = normalize(phone);
        if (state.byPhone(normalized) != null) throw new ApiError(409, "already_exist_account", "An account with this phone already exists");
        State.Region region = State.regionOfPhone(normalized);
        if (signUp != null && Json.str(signUp, "regionId") != null) {
            State.Region chosen = State.region(Json.str(signUp, "regionId"));
            if (chosen != null) region = chosen;
        }
        if (region == null) region = State.REGIONS.get(0);
        int type = signUp == null ? 0 : Json.integer(signUp, "driverType", Json.integer(signUp, "typeOfVehicle", 0));
        JsonObject profile = Json.shape("DriverModel", "uuid", state.newUuid(), "firstName", firstName, "lastName", lastName,
                "phone", normalized, "email", signUp == null ? null : Json.str(signUp, "email"),
                "locale", signUp == null ? region.locale() : Json.str(signUp, "locale", Json.str(signUp, "languageCode", region.locale())),
                "gender", signUp == null ? null : Json.str(signUp, "gender"), "birth", signUp == null ? null : Json.str(signUp, "birth"),
                "nric", signUp == null ? null : Json.str(signUp, "nric"), "type", type, "city", region.cityCode(),
                "region", State.regionModel(region), "createdAt", Json.now(), "streetHailingAvailable", true,
                "identifiers", Json.arr(Json.obj("type", "phone", "identifier", normalized, "phone", normalized)));
        State.Driver d = new State.Driver(Json.str(profile, "uuid"), (int) state.nextId(), profile);
        d.referralCode = (firstName == null || firstName.isBlank() ? "TADA" : firstName.replaceAll("[^A-Za-z]", "").toUpperCase()) + d.id;
        state.drivers.put(d.uuid, d);
        stub.driverRoutes.generateDocuments(d, type, signUp == null ? null : Json.str(signUp, "typeOfTaxiCompany"));
        if (approved) stub.driverRoutes.approve(d);
        stub.inbox.addInboxItem(d, "Welcome, " + d.name() + "!", 0);
        return d;
    }

    private JsonObject nonce(String device) {
        String nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(
                (state.newUuid() + ":" + device).getBytes(StandardCharsets.UTF_8));
        state.nonces.put(nonce, device == null ? "" : device);
        return Json.shape("GetNonceResponse", "nonce", nonce, "forgeryStrategy", "NORMAL", "message", null);
    }

    private JsonObject forgeryCheck(String deviceOrNonce, String attestation) {
        boolean known = state.nonces.containsKey(deviceOrNonce) || state.nonces.containsValue(deviceOrNonce);
        // Play Integrity and SafetyNet results are normally verified through Google's services.
        // Here the check passes for any non-blank attestation whose nonce or device was issued by
        // the nonce call.
        if (attestation == null || attestation.isBlank() || !known) {
            return Json.shape("CheckForgeryResponse", "result", "FAIL", "message", "The device check could not be verified");
        }
        return Json.shape("CheckForgeryResponse", "result", "SUCCESS", "message", null);
    }

    private JsonObject checkSignup(Call c) {
        JsonObject b = c.body();
        State.Driver byPhone = state.byPhone(Json.str(b, "phone"));
        String identifier = Json.str(b, "identifier", "");
        String provider = Json.str(b, "provider", "google");
        State.Driver byId = identifier.isEmpty() ? null : state.byIdentifier(provider, identifier);
        State.Driver account = byPhone != null ? byPhone : byId;
        JsonArray existing = new JsonArray();
        if (account != null) {
            for (var e : Json.list(account.profile, "identifiers")) {
                JsonObject id = e.getAsJsonObject();
                existing.add(Json.obj("type", Json.str(id, "type"), "login", Json.str(id, "identifier")));
            }
        }
        return Json.shape("CheckSignUpResponse", "available", account == null, "existing", existing);
    }

    private JsonObject identifierExists(Call c) {
        JsonObject b = c.body();
        String type = Json.str(b, "type", "phone");
        String identifier = Json.str(b, "identifier", "");
        State.Driver d = type.equalsIgnoreCase("phone") ? state.byPhone(identifier) : state.byIdentifier(type, identifier);
        JsonArray existing = new JsonArray();
        if (d != null) {
            for (var e : Json.list(d.profile, "identifiers")) {
                JsonObject id = e.getAsJsonObject();
                existing.add(Json.obj("type", Json.str(id, "type"), "login", Json.str(id, "identifier")));
            }
        }
        return Json.shape("CheckAccountIdentifierExistsResponse", "exists", d != null, "existing", existing);
    }

    private JsonObject regionByLocation(Call c) {
        State.Region region = State.regionAt(c.qd("latitude"), c.qd("longitude"));
        if (region == null) throw new ApiError(404, "unsupported_region", "failed to get region");
        return State.regionModel(region);
    }

    private JsonObject availableRegion(Call c) {
        State.Region region = State.regionOfPhone(c.q("phone"));
        if (region == null) throw new ApiError(400, "unsupported_region", "This phone number's country is not served");
        return State.availableRegion(region);
    }

    private JsonObject requestOtp(Call c) {
        JsonObject b = c.body();
        String phone = normalize(Json.str(b, "phone"));
        State.Region region = State.regionOfPhone(phone);
        if (region == null || phone.length() < 9) throw new ApiError(400, "invalid_phone", "Invalid phone number");
        if (isBlank(Json.str(b, "recaptchaToken")) && isBlank(Json.str(b, "hmsVerifyToken"))) {
            throw new ApiError(400, "recaptcha_required", "The captcha check is missing");
        }
        State.Driver d = state.byPhone(phone);
        if (state.blockedPhones.contains(phone) || (d != null && Json.bool(d.profile, "banned", false))) {
            throw new ApiError(403, "user_is_banned", "This account is suspended")
                    .with("region", region.code()).with("city", region.cityCode());
        }
        if (d != null && d.withdrawalRequested) throw new ApiError(409, "already_exist_withdrawal_request", "This account is being deleted");
        long now = System.currentTimeMillis();
        State.Otp otp = state.otps.get(phone);
        if (otp != null && otp.attempts >= 5 && now < otp.expiresAt) {
            throw new ApiError(429, "otp_attempts_exceeded", "Too many wrong codes. Please try again later");
        }
        if (otp != null && now - otp.sentAt < OTP_THROTTLE_SECONDS * 1000) {
            long left = OTP_THROTTLE_SECONDS - (now - otp.sentAt) / 1000;
            throw new ApiError(429, "otp_throttle", "Please wait " + left + " seconds before asking for a new code")
                    .with("throttleSeconds", left);
        }
        otp = new State.Otp();
        otp.code = state.otpCode();
        otp.sentAt = now;
        otp.expiresAt = now + OTP_VALID_SECONDS * 1000;
        state.otps.put(phone, otp);
        System.out.println("backend stub: OTP for " + phone + " is " + otp.code);
        return Json.shape("RequestOtpResponse", "otpThrottleSeconds", OTP_THROTTLE_SECONDS);
    }

    private Object validateOtp(Call c) {
        JsonObject b = c.body();
        return Json.of(checkOtp(normalize(Json.str(b, "phone")), Json.str(b, "code"), false));
    }

    /** Whether the code is the phone's current one; {@code consume} spends it (a sign-in). */
    private boolean checkOtp(String phone, String code, boolean consume) {
        State.Otp otp = state.otps.get(phone);
        if (otp == null || code == null || System.currentTimeMillis() > otp.expiresAt || otp.attempts >= 5) return false;
        if (!otp.code.equals(code.trim())) {
            otp.attempts++;
            return false;
        }
        otp.validated = true;
        if (consume) state.otps.remove(phone);
        return true;
    }

    private JsonObject token(Call c) {
        JsonObject b = c.body();
        String grant = Json.str(b, "grant_type", "");
        State.Driver d;
        switch (grant) {
            case "otp" -> {
                String phone = normalize(Json.str(b, "phone"));
                d = state.byPhone(phone);
                State.Otp otp = state.otps.get(phone);
                boolean ok = otp != null && otp.validated && otp.code.equals(Json.str(b, "code")) || checkOtp(phone, Json.str(b, "code"), false);
                if (!ok) throw new ApiError(400, "invalid_grant", "The verification code is wrong or expired");
                if (d == null) throw new ApiError(404, "account_not_found", "No driver account for this phone");
                state.otps.remove(phone);
            }
            case "refresh_token" -> {
                String refresh = Json.str(b, "refresh_token");
                d = state.refresh(refresh);
                if (d == null) throw new ApiError(400, "invalid_grant", "The refresh token is invalid or expired");
                JsonObject claims = state.claims(refresh);
                if ("refresh".equals(Json.str(claims, "typ"))) state.revoke(d, refresh);
            }
            case "google" -> {
                String idToken = Json.str(b, "idtoken", "");
                d = state.byIdentifier("google", googleSubject(idToken));
                if (d == null) throw new ApiError(404, "account_not_found", "No driver account is linked to this Google account");
            }
            default -> throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type " + grant);
        }
        if (Json.bool(d.profile, "banned", false)) throw new ApiError(403, "user_is_banned", "This account is suspended");
        if (d.withdrawalRequested) throw new ApiError(409, "already_exist_withdrawal_request", "This account is being deleted");
        if (Json.str(b, "imei") != null) d.imei = Json.str(b, "imei");
        return state.tokenPair(d, "refresh", state.refreshTokenSeconds);
    }

    /** The account id inside a Google id token (its "sub" claim when it is a JWT, else the token itself). */
    static String googleSubject(String idToken) {
        String[] parts = idToken.split("\\.", -1);
        if (parts.length == 3) {
            try {
                // Google's documented id-token verification checks the signature, issuer, audience
                // and expiry. Here the payload's sub claim is read unchecked, and any token that
                // is not three dot-separated parts with a sub claim is itself taken as the account
                // id.
                JsonObject claims = com.google.gson.JsonParser.parseString(
                        new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (Json.str(claims, "sub") != null) return Json.str(claims, "sub");
            } catch (RuntimeException ignored) {
                // not a JWT
            }
        }
        return idToken;
    }

    private JsonObject signUp(Call c) {
        JsonObject b = c.body();
        String phone = normalize(Json.str(b, "phone"));
        String provider = Json.str(b, "provider");
        boolean google = "google".equalsIgnoreCase(provider) && !isBlank(Json.str(b, "identifier"));
        State.Otp otp = state.otps.get(phone);
        if (!google && (otp == null || !otp.validated)) throw new ApiError(403, "phone_not_verified", "Verify the phone number first");
        preCheck(b);
        State.Driver d = createDriver(phone, Json.str(b, "firstName", "").trim(), Json.str(b, "lastName", "").trim(), b, false);
        if (google) {
            Json.list(d.profile, "identifiers").add(Json.obj("type", "google", "identifier", Json.str(b, "identifier"), "phone", phone));
        }
        if (!isBlank(Json.str(b, "referralCode"))) d.referredBy = Json.str(b, "referralCode");
        state.otps.remove(phone);
        JsonObject answer = stub.driverRoutes.profile(d);
        answer.add("oauth", state.tokenPair(d, "refresh", state.refreshTokenSeconds));
        return answer;
    }

    private JsonObject preCheckSignup(Call c) {
        preCheck(c.body());
        return Json.shape("SimpleResponse", "ok", true, "available", true);
    }

    private void preCheck(JsonObject b) {
        if (isBlank(Json.str(b, "firstName")) || isBlank(Json.str(b, "lastName"))) {
            throw new ApiError(400, "invalid signUp principal name", "First and last name are required");
        }
        String phone = Json.str(b, "phone");
        if (phone != null && state.byPhone(phone) != null) throw new ApiError(409, "already_exist_account", "An account with this phone already exists");
        String email = Json.str(b, "email");
        if (!isBlank(email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "invalid_email", "Invalid email address");
            for (State.Driver other : state.drivers.values()) {
                if (email.equalsIgnoreCase(Json.str(other.profile, "email"))) throw new ApiError(409, "already_exist_email", "This email is already used");
            }
        }
        String gender = Json.str(b, "gender");
        if (gender != null && !gender.isBlank() && !gender.matches("(?i)male|female|other|m|f|o")) {
            throw new ApiError(400, "invalid signUp gender", "Invalid gender");
        }
    }

    private Object bindIdentifier(Call c) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        String type = Json.str(b, "type", "google");
        String identifier = Json.str(b, "identifier");
        if (isBlank(identifier)) throw new ApiError(400, "invalid_identifier", "Identifier is required");
        State.Driver other = state.byIdentifier(type, identifier);
        if (other != null && other != d) throw new ApiError(409, "account_already_bound", "This account is linked to another driver");
        JsonArray ids = Json.list(d.profile, "identifiers");
        ids.asList().removeIf(e -> type.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "type")));
        ids.add(Json.obj("type", type, "identifier", identifier, "phone", d.phone()));
        return null;
    }

    private JsonObject oblavoConfig() {
        String verifier = state.newUuid().replace("-", "") + state.newUuid().replace("-", "");
        String challenge;
        try {
            challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Json.shape("OblaVoConfigResponse", "oblavoDomain", stub.baseUrl() + "oblavo", "appId", "driver-app", "purposeId", "signup",
                "codeChallenge", challenge, "codeVerifier", verifier, "scope", "name nric", "callbackUrl", "tada-driver://oblavo");
    }

    static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
