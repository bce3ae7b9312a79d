// Stand-in for the driver backend: the driver's balance, transactions, cash-out, PIN and top-up (balancesvc, paysvc).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.backend.Router.ApiError;
import stubs.backend.Router.Call;

/** Wallet endpoints: every change of money is a transaction on the driver's ledger, and the balance is their sum. */
final class WalletRoutes {
    private static final Map<Integer, String> TYPES = Map.of(10, "RIDE", 20, "TOP_UP", 30, "CASH_OUT", 40, "DEDUCT", 100, "CPF_PAYOUT");
    private static final double DAILY_CASHOUT_LIMIT = 1000;

    private final BackendStub stub;
    private final State state;
    private final Map<String, String> pinTokens = new LinkedHashMap<>();
    private final Map<String, Integer> pinFailures = new LinkedHashMap<>();

    WalletRoutes(BackendStub stub) {
        this.stub = stub;
        this.state = stub.state;
    }

    void register(Router r) {
        r.add("GET", "/balancesvc/v4/balance/me", c -> balanceMe(c.me()));
        r.add("GET", "/balancesvc/v3/balance", this::history);
        r.add("GET", "/balancesvc/v3/balance/{id}", c -> c.me().transactions.stream().filter(t -> c.p("id").equals(Json.str(t, "id")))
                .findFirst().orElseThrow(() -> new ApiError(404, "transaction_not_found", "No transaction " + c.p("id"))));
        r.add("GET", "/balancesvc/v3/balance/rides/{id}", c -> {
            State.Driver d = c.me();
            stub.rideRoutes.ride(c.p("id"), d);
            double changed = d.transactions.stream().filter(t -> c.p("id").equals(Json.str(t, "rideId")))
                    .mapToDouble(t -> Json.num(t, "originAmount", 0)).sum();
            return Json.obj("newBalance", Json.round(d.balance, 2), "lastChangedBalance", Json.round(changed, 2),
                    "currency", d.region().currency(), "isBalanceChanged", changed != 0);
        });
        r.add("POST", "/balancesvc/v3/balance:cashout", this::cashOut);
        r.add("POST", "/balancesvc/v4/balance/pay-liability", c -> {
            State.Driver d = c.me();
            checkPin(d, Json.str(c.body(), "pin"), Json.str(c.body(), "token"));
            if (d.balance >= 0) throw new ApiError(400, "no_liability", "There is nothing to pay");
            pinTokens.remove(Json.str(c.body(), "token"));
            return transaction(d, 20, "LIABILITY", -d.balance, "Liability payment " + Json.str(c.body(), "requestId", ""), null);
        });
        r.add("GET", "/balancesvc/v4/balance/maintenance/topup", c -> maintenance(c.q("region")));
        r.add("GET", "/balancesvc/v4/balance/maintenance/cashout", c -> maintenance(c.q("region")));
        r.add("GET", "/balancesvc/v1/balance/loan", c -> Json.obj("productName", null, "totalLoanAmount", 0.0, "totalRepaidAmount", 0.0,
                "intAmt", 0.0, "interestRate", 0.0, "ovdueYn", false, "redemptionAmount", 0.0, "currency", c.me().region().currency()));
        r.add("POST", "/balancesvc/v3/balance/verify_account", c -> {
            State.Driver d = c.me();
            String number = Json.str(c.body(), "bankAccountNumber", "").replaceAll("[\\s-]", "");
            if (!number.matches("[0-9]{6,20}")) throw new ApiError(400, "invalid_bank_account", "The account number is not valid");
            if (AccountRoutes.isBlank(Json.str(c.body(), "bankName"))) throw new ApiError(400, "invalid_bank_account", "The bank is required");
            return Json.obj("bankAccountNumber", number, "bankAccountName", d.name().toUpperCase());
        });
        r.add("GET", "/balancesvc/cpf/config", c -> {
            YearMonth last = YearMonth.now(ZoneOffset.UTC).minusMonths(1);
            return Json.obj("showCpfMonthlyInfoFrom", last.minusMonths(11).toString(), "lastFinalizedMonth", last.toString(),
                    "isEnableNow", "SG".equalsIgnoreCase(c.q("region")));
        });
        r.add("GET", "/balancesvc/cpf/monthlyInfo/me", this::cpf);
        r.add("GET", "/paysvc/shb/secret", c -> {
            String token = state.newUuid();
            pinTokens.put(token, c.me().uuid);
            return Json.obj("publicKey", "stub-public-key", "token", token);
        });
        r.add("GET", "/paysvc/shb/wallet/status", c -> Json.obj("isStable", !c.me().region().code().equals(state.maintenanceRegion), "errorReason", ""));
        r.add("GET", "/paysvc/api/v1/citibank/wallet", c -> {
            JsonObject docs = c.me().documents;
            if (Json.str(docs, "bankAccountNumber") == null) throw new ApiError(404, "wallet_not_found", "No bank account on file");
            return Json.obj("accountName", Json.str(docs, "bankAccountName", c.me().name()), "bankName", Json.str(docs, "bankName", ""),
                    "walletId", Json.str(docs, "bankAccountNumber"));
        });
        r.add("POST", "/paysvc/shb/pin/register", c -> setPin(c, false));
        r.add("POST", "/paysvc/shb/pin/update", c -> setPin(c, true));
        r.add("POST", "/paysvc/shb/pin/check", c -> {
            State.Driver d = c.me();
            return Json.shape("SimpleResponse", "ok", true, "exists", d.pin != null, "available", pinFailures.getOrDefault(d.uuid, 0) < 5);
        });
        r.add("POST", "/paysvc/shb/pin/verification", c -> {
            State.Driver d = c.me();
            checkPin(d, Json.str(c.body(), "pin"), Json.str(c.body(), "token"));
            return Json.shape("SimpleResponse", "ok", true, "matched", true, "exists", true, "available", true);
        });
        r.add("GET", "/paysvc/topup/wing/deeplink", c -> {
            double amount = amount(c.q("amount"));
            String ref = "wing-" + state.nextId();
            return Json.obj("error_code", null, "error_text", null,
                    "redirect_url", "wingbank://payment?ref=" + ref + "&amount=" + amount + "&currency=" + c.q("currency", "USD"));
        });
        r.add("GET", "/paysvc/topup/abapay_deeplink", c -> {
            double amount = amount(c.q("amount"));
            String ref = "aba-" + state.nextId();
            return Json.obj("description", "Top-up " + amount + " " + c.q("currency", "USD") + " for " + c.q("firstName", "") + " " + c.q("lastName", ""),
                    "qr_string", "ABA|" + ref + "|" + amount + "|" + c.q("currency", "USD"), "abapay_deeplink", "abamobilebank://ababank.com?ref=" + ref,
                    "play_store", "market://details?id=com.paygo24.ibank", "app_store", "https://apps.apple.com/app/id968860649");
        });
    }

    /** Records a ledger entry and moves the balance; returns the entry (BalanceItem). */
    JsonObject transaction(State.Driver d, int type, String channel, double amount, String description, String rideId) {
        d.balance = Json.round(d.balance + amount, 2);
        long now = System.currentTimeMillis();
        LocalDate day = Instant.ofEpochMilli(now).atZone(ZoneOffset.ofHours(d.region().timezone())).toLocalDate();
        JsonObject docs = d.documents;
        JsonObject t = Json.obj("id", String.valueOf(state.nextId()), "isAppOrderItem", rideId != null, "transactionChannel", channel,
                "transactionType", TYPES.get(type), "channelIdentifier", rideId == null ? "" : rideId, "channelName", channel, "region", d.regionCode(),
                "status", 20, "transactionStatus", "APPROVED", "type", type, "displayDescription", description, "descriptionText", description,
                "createdAt", Json.iso(now), "originCurrency", d.region().currency(), "originAmount", amount, "amount", amount,
                "localCurrency", d.region().currency(), "localNetEarningForCpf", type == 10 ? amount : 0.0, "localNetEarningAppliedFedr", 0.0,
                "localCreditToReserves", 0.0, "localAvailableForCashOut", Math.max(0, d.balance), "referenceYear", day.getYear(),
                "referenceMonth", day.getMonthValue(), "accountNameText", Json.str(docs, "bankAccountName"),
                "accountNumberText", Json.str(docs, "bankAccountNumber"), "rideId", rideId, "balance", d.balance);
        d.transactions.add(t);
        JsonObject balance = balanceMe(d);
        stub.emit(l -> l.onBalance(d.uuid, balance));
        return t;
    }

    JsonObject balanceMe(State.Driver d) {
        State.Region region = d.region();
        double today = todayCashOut(d);
        double available = Math.max(0, d.balance);
        double liability = Math.max(0, -d.balance);
        JsonObject docs = d.documents;
        boolean bank = Json.str(docs, "bankAccountNumber") != null;
        String reason = !bank ? "no_bank_account" : today >= DAILY_CASHOUT_LIMIT ? "daily_limit" : available <= 0 ? "no_balance" : null;
        JsonObject policy = Json.obj("minAmount", region.fare(0), "restrictHour", null, "region", region.code(), "cashOutFee", Json.obj(),
                "cashOutFeePolicy", Json.obj("waiveFromThreshHold", null, "nonWaiveUntilThreshHold", null, "feeAmount", 0.0,
                        "currency", region.currency(), "feeRate", 0.0),
                "amountPerCashoutMaximumLimit", Json.obj("currency", region.currency(), "amount", DAILY_CASHOUT_LIMIT));
        return Json.shape("BalanceMeModel", "ownerUuid", d.uuid, "localTotalBalance", d.balance, "localNetTotalBalance", d.balance,
                "localAvailableBalance", available, "localUnAvailBalance", 0.0, "localLiability", liability, "globalTotalBalance", d.balance,
                "globalAvailableBalance", available, "globalUnAvailBalance", 0.0, "globalLiability", liability,
                "dailyCashoutLimitAmount", DAILY_CASHOUT_LIMIT, "todayCashoutAmount", today,
                "localCashoutAvailableAmount", Math.min(available, DAILY_CASHOUT_LIMIT - today), "localCashOutLimits", DAILY_CASHOUT_LIMIT,
                "globalCashOutLimits", DAILY_CASHOUT_LIMIT, "localCurrency", region.currency(), "globalCurrency", region.currency(),
                "dailyCashoutLimitCurrency", region.currency(), "todayCashoutCurrency", region.currency(), "localCashOutCurrency", region.currency(),
                "cashOutPolicy", policy, "bankInfo", bank ? Json.obj("bankBookPhoto", Json.str(docs, "bankBookPhoto"),
                        "bankAccountName", Json.str(docs, "bankAccountName", ""), "bankName", Json.str(docs, "bankName", ""),
                        "bankBranch", Json.str(docs, "bankBranch"), "bankAccountNumber", Json.str(docs, "bankAccountNumber"),
                        "bankVerified", Json.bool(docs, "bankVerified", false), "walletID", null, "bankInfoDocumentStatus", "APPROVED") : null,
                "localLiabilityBreakdown", liability > 0 ? Json.arr(Json.obj("name", "System fees", "amount", liability)) : Json.arr(),
                "liabilityPopupType", liability == 0 ? "" : liability < region.fare(10) ? "WARNING" : liability < region.fare(40) ? "CAUTION" : "DANGER",
                "hasCashlessRideOnlyPenalty", liability >= region.fare(40), "cashOutAvailable", reason == null, "cashOutUnavailableReason", reason,
                "todayCashoutCount", (int) cashOuts(d).count(), "dailyCashoutLimitCount", 3, "balanceTooLowConfigAmount", (int) -region.fare(40),
                "localTotalReservesBalance", d.reserves, "shbActive", d.pin != null, "todayRemainCashOutAmount", Math.max(0, DAILY_CASHOUT_LIMIT - today));
    }

    private java.util.stream.Stream<JsonObject> cashOuts(State.Driver d) {
        String today = LocalDate.now(ZoneOffset.ofHours(d.region().timezone())).toString();
        return d.transactions.stream().filter(t -> Json.integer(t, "type", 0) == 30
                && Instant.parse(Json.str(t, "createdAt")).atZone(ZoneOffset.ofHours(d.region().timezone())).toLocalDate().toString().equals(today));
    }

    private double todayCashOut(State.Driver d) {
        return Json.round(-cashOuts(d).mapToDouble(t -> Json.num(t, "originAmount", 0)).sum(), 2);
    }

    private JsonObject history(Call c) {
        State.Driver d = c.me();
        Long start = Json.millis(c.q("start"));
        Long end = Json.millis(c.q("end"));
        String type = c.q("type");
        List<JsonObject> items = d.transactions.stream()
                .filter(t -> type == null || type.equals(String.valueOf(Json.integer(t, "type", 0))))
                .filter(t -> start == null || Json.millis(Json.str(t, "createdAt")) >= start)
                .filter(t -> end == null || Json.millis(Json.str(t, "createdAt")) < end + 86_400_000L)
                .sorted(Comparator.comparing((JsonObject t) -> Json.str(t, "createdAt")).reversed())
                .collect(Collectors.toList());
        int size = Math.max(1, c.qi("limit", 20));
        int page = Math.max(0, c.qi("page", 0));
        List<JsonObject> slice = items.subList(Math.min(items.size(), page * size), Math.min(items.size(), (page + 1) * size));
        int pages = (items.size() + size - 1) / size;
        return Json.obj("content", slice, "point", d.balance, "totalPages", pages, "last", page + 1 >= pages, "totalElements", items.size(),
                "size", size, "number", page, "numberOfElements", slice.size(), "sort", Json.obj("unsorted", false, "sorted", true, "empty", false),
                "first", page == 0, "empty", slice.isEmpty());
    }

    private JsonObject cashOut(Call c) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        if (d.pin != null || b.has("pin")) checkPin(d, Json.str(b, "pin"), Json.str(b, "token"));
        pinTokens.remove(Json.str(b, "token"));
        double amount = Json.num(b, "amount", 0);
        JsonObject me = balanceMe(d);
        if (!Json.bool(me, "cashOutAvailable", false)) {
            throw new ApiError(400, Json.str(me, "cashOutUnavailableReason", "cash_out_unavailable"), "Cash-out is not available");
        }
        if (amount <= 0) throw new ApiError(400, "invalid_amount", "The amount must be positive");
        if (amount < Json.num(Json.child(me, "cashOutPolicy"), "minAmount", 0)) throw new ApiError(400, "amount_below_minimum", "The amount is below the minimum");
        if (amount > Json.num(me, "localCashoutAvailableAmount", 0)) throw new ApiError(400, "insufficient_balance", "The amount is more than you can cash out");
        JsonObject t = transaction(d, 30, Json.str(b, "payoutMethod", "BANK_TRANSFER"), -amount, "Cash-out to " + Json.str(d.documents, "bankName", "bank"), null);
        t.addProperty("status", 10);
        t.addProperty("transactionStatus", "PENDING");
        return t;
    }

    /** Checks the PIN within the wallet session of the token; the session stays open for the payment that follows. */
    private void checkPin(State.Driver d, String pin, String token) {
        if (token == null || !d.uuid.equals(pinTokens.get(token))) throw new ApiError(400, "invalid_token", "The wallet session expired");
        if (d.pin == null) throw new ApiError(400, "pin_not_registered", "Register a PIN first");
        int failures = pinFailures.getOrDefault(d.uuid, 0);
        if (failures >= 5) throw new ApiError(423, "pin_locked", "The PIN is locked");
        if (!d.pin.equals(pin)) {
            pinFailures.put(d.uuid, failures + 1);
            throw new ApiError(400, "pin_mismatch", "Wrong PIN").with("remainingAttempts", 4 - failures);
        }
        pinFailures.remove(d.uuid);
    }

    private JsonObject setPin(Call c, boolean update) {
        State.Driver d = c.me();
        JsonObject b = c.body();
        String token = Json.str(b, "token");
        if (token == null || !d.uuid.equals(pinTokens.get(token))) throw new ApiError(400, "invalid_token", "The wallet session expired");
        if (update && (d.pin == null || !d.pin.equals(Json.str(b, "beforePin")))) throw new ApiError(400, "pin_mismatch", "The current PIN is wrong");
        if (!update && d.pin != null && pinFailures.getOrDefault(d.uuid, 0) < 5) throw new ApiError(409, "pin_already_registered", "A PIN is already set");
        String pin = Json.str(b, "pin1");
        if (pin == null || !pin.matches("[0-9]{6}")) throw new ApiError(400, "invalid_pin", "The PIN must be 6 digits");
        if (!pin.equals(Json.str(b, "pin2"))) throw new ApiError(400, "pin_not_matched", "The PINs do not match");
        d.pin = pin;
        pinTokens.remove(token);
        pinFailures.remove(d.uuid);
        return Json.shape("SimpleResponse", "ok", true, "exists", true, "available", true);
    }

    private JsonObject maintenance(String region) {
        boolean down = region != null && region.equalsIgnoreCase(state.maintenanceRegion);
        return Json.shape("SimpleResponse", "ok", !down, "available", !down);
    }

    private JsonObject cpf(Call c) {
        State.Driver d = c.me();
        int year = c.qi("referenceYear", LocalDate.now().getYear());
        int month = c.qi("referenceMonth", LocalDate.now().getMonthValue());
        double net = Json.round(d.transactions.stream().filter(t -> Json.integer(t, "referenceYear", 0) == year && Json.integer(t, "referenceMonth", 0) == month)
                .mapToDouble(t -> Json.num(t, "localNetEarningForCpf", 0)).sum(), 2);
        String currency = d.region().currency();
        int tier = net < 500 ? 1 : net < 2000 ? 2 : 3;
        double rate = tier == 1 ? 0 : tier == 2 ? 0.04 : 0.08;
        double driverPart = Json.round(net * rate, 2);
        double companyPart = Json.round(net * rate / 2, 2);
        JsonArray tiers = Json.arr(Json.obj("tier", 1, "lowerBoundNetEarning", 0.0, "upperBoundNetEarning", 500.0, "isLastTier", false),
                Json.obj("tier", 2, "lowerBoundNetEarning", 500.0, "upperBoundNetEarning", 2000.0, "isLastTier", false),
                Json.obj("tier", 3, "lowerBoundNetEarning", 2000.0, "upperBoundNetEarning", null, "isLastTier", true));
        YearMonth asked = YearMonth.of(year, month);
        return Json.obj("accountId", String.valueOf(d.id), "referenceYear", year, "referenceMonth", month, "cpfOptInType", 1, "ageGroup", "BELOW_55",
                "totalNetEarning", net, "totalNetEarningAppliedFedr", net,
                "totalReserves", amount(driverPart, currency, "net x " + rate), "refundOfReserves", amount(0, currency, "0"),
                "totalCpfContribution", amount(driverPart + companyPart, currency, "driver + company"),
                "driverTotalCpfContribution", amount(driverPart, currency, "net x " + rate),
                "tadaTotalCpfContribution", amount(companyPart, currency, "net x " + rate / 2),
                "tierInfo", Json.obj("currentTier", tier, "lastTier", 3, "tiers", tiers), "currency", currency, "display", true,
                "isFinalized", asked.isBefore(YearMonth.now(ZoneOffset.UTC)), "cpfPayoutTransactionId", null);
    }

    private static JsonObject amount(double value, String currency, String formula) {
        return Json.obj("amount", value, "currency", currency, "formula", formula, "calculation", formula.replace("net", String.valueOf(value)));
    }

    private static double amount(String value) {
        try {
            double a = Double.parseDouble(value);
            if (a > 0) return a;
        } catch (RuntimeException ignored) {
            // handled below
        }
        throw new ApiError(400, "invalid_amount", "The amount must be positive");
    }
}
