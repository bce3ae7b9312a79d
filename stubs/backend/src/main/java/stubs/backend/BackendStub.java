// Stand-in for the driver backend: starts the loopback server and gives tests and the start a Java API into its state.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * A small working replacement for the driver backend: every REST endpoint the app calls, served on loopback,
 * with its state in memory. Start it with {@link #start(int)} (or {@code main}), point the app's base URL at the
 * answer, and drive the backend's side with {@link #dispatchRide}, {@link #dispatchDelivery}, {@link #push} ...
 * Events the real backend would send through the Realtime Database or push reach a pluggable {@link Listener}.
 */
public final class BackendStub {

    /** Where the backend's own events go (the Realtime Database and push stand-ins plug in here). JSON is in the app's model shapes. */
    public interface Listener {
        /** A ride was offered to, assigned to, changed for or cancelled for this driver ({@code ride}: RideModel). */
        default void onRide(String driverUuid, JsonObject ride) {
        }

        /** A delivery ride of this driver changed ({@code deliveryRide}: DeliveryRideModel). */
        default void onDelivery(String driverUuid, JsonObject deliveryRide) {
        }

        /** The driver's online state or location changed ({@code status}: GetDriverStatusResponse plus latitude/longitude). */
        default void onDriver(String driverUuid, JsonObject status) {
        }

        /** The driver's balance changed ({@code balance}: BalanceMeModel). */
        default void onBalance(String driverUuid, JsonObject balance) {
        }

        /** A push message for the device registered by this driver (its FCM-style data map). */
        default void onPush(String driverUuid, String pushToken, Map<String, String> data) {
        }
    }

    /** A rider's ride request; fill the fields that matter and pass it to {@link #dispatchRide(RideRequest)}. */
    public static final class RideRequest {
        public double pickupLat;
        public double pickupLng;
        public String pickupName = "Pick-up point";
        public double destinationLat;
        public double destinationLng;
        public String destinationName = "Destination";
        /** Payment method value as the app knows it: cash, creditcard, pao, ... */
        public String paymentMethod = "cash";
        /** The driver to offer it to; null offers it to the nearest online driver. */
        public String driverUuid;
        public String riderName = "Rider";
        public String riderPhone = "+6580000000";
        public String riderNote;
        public int carType;
        /** Epoch millis of the pick-up for a reservation; null for an immediate ride. */
        public Long reservationAt;
    }

    /** A sender's parcel to be picked up and dropped off; pass it to {@link #dispatchDelivery(DeliveryRequest)}. */
    public static final class DeliveryRequest {
        public double pickupLat;
        public double pickupLng;
        public String pickupAddress = "Sender address";
        public double dropoffLat;
        public double dropoffLng;
        public String dropoffAddress = "Receiver address";
        public String senderName = "Sender";
        public String senderPhone = "+6580000001";
        public String receiverName = "Receiver";
        public String receiverPhone = "+6580000002";
        public double parcelPrice;
        public String paymentMethod = "cash";
        public String size = "SMALL";
        /** How many parcels from this sender; each is one delivery. */
        public int count = 1;
        /** The driver to offer the delivery ride to; null offers it to the nearest online driver. */
        public String driverUuid;
    }

    private static BackendStub shared;

    final State state = new State();
    final AccountRoutes accounts = new AccountRoutes(this);
    final DriverRoutes driverRoutes = new DriverRoutes(this);
    final RideRoutes rideRoutes = new RideRoutes(this);
    final WalletRoutes wallet = new WalletRoutes(this);
    final InboxRoutes inbox = new InboxRoutes(this);
    final DeliveryRoutes deliveryRoutes = new DeliveryRoutes(this);
    final Router router = new Router(this);
    private final List<Consumer<Listener>> pending = new ArrayList<>();
    private volatile Listener listener = new Listener() {
    };
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    BackendStub() {
        accounts.register(router);
        driverRoutes.register(router);
        rideRoutes.register(router);
        wallet.register(router);
        inbox.register(router);
        deliveryRoutes.register(router);
        inbox.seed();
    }

    /** Starts the shared instance on the loopback port (0 = a free port) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) {
        if (shared != null) return shared.baseUrl;
        BackendStub stub = new BackendStub();
        try {
            stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub.router);
        stub.server.start();
        stub.baseUrl = "http://127.0.0.1:" + stub.server.getAddress().getPort() + "/";
        shared = stub;
        return stub.baseUrl;
    }

    /** Stops the shared instance and forgets its state. */
    public static synchronized void stop() {
        if (shared == null) return;
        shared.server.stop(0);
        shared.executor.shutdownNow();
        shared = null;
    }

    /** The base URL of the running instance. */
    public static String url() {
        return get().baseUrl;
    }

    /** How many endpoints (method and path) are served. */
    public static int endpointCount() {
        return get().router.size();
    }

    public static void setListener(Listener listener) {
        get().listener = listener == null ? new Listener() {
        } : listener;
    }

    /** Lifetime of new access tokens, to let a test see the app refresh its token. */
    public static void setAccessTokenSeconds(long seconds) {
        run(s -> s.state.accessTokenSeconds = seconds);
    }

    /** The last one-time code sent to this phone (what the SMS would carry), or null. */
    public static String otp(String phone) {
        return call(s -> {
            State.Otp otp = s.state.otps.get(AccountRoutes.normalize(phone));
            return otp == null ? null : otp.code;
        });
    }

    /** Creates an approved driver with a complete document set and returns its uuid; the phone is in +E.164 form. */
    public static String addDriver(String phone, String firstName, String lastName) {
        return call(s -> s.accounts.createDriver(phone, firstName, lastName, null, true).uuid);
    }

    /** The uuid of the driver account with this phone (+E.164), or null when there is none. */
    public static String driverUuidByPhone(String phone) {
        return call(s -> {
            State.Driver d = s.state.byPhone(AccountRoutes.normalize(phone));
            return d == null ? null : d.uuid;
        });
    }

    /** Approves a driver's application, as the back office would. */
    public static void approveDriver(String driverUuid) {
        run(s -> s.driverRoutes.approve(s.driver(driverUuid)));
    }

    /** The back office makes the driver an hourly-rental driver (driver type 5), with no rented car on file yet. */
    public static void makeHourlyRental(String driverUuid) {
        run(s -> s.driver(driverUuid).profile.addProperty("type", 5));
    }

    /** A copy of the driver's rented-car update that waits for review, or null. */
    public static JsonObject pendingRental(String driverUuid) {
        return call(s -> {
            JsonObject rental = s.driver(driverUuid).rentalPending;
            return rental == null ? null : rental.deepCopy();
        });
    }

    /** The back office asks the driver to take a tutorial (1 required, 2 optional) again. */
    public static void requireTutorial(String driverUuid, int tutorialId) {
        run(s -> s.driver(driverUuid).passedTutorials.remove(tutorialId));
    }

    /** Whether the driver has passed the tutorial. */
    public static boolean passedTutorial(String driverUuid, int tutorialId) {
        return call(s -> s.driver(driverUuid).passedTutorials.contains(tutorialId));
    }

    /** The driver's daily health declaration falls due now: going online needs it first. */
    public static void requireHealthDeclaration(String driverUuid) {
        run(s -> s.driver(driverUuid).profile.addProperty("healthDeclarationRequiredAt", Json.now()));
    }

    /** When the driver last made the daily health declaration (epoch millis), or 0. */
    public static long healthDeclaredAt(String driverUuid) {
        return call(s -> s.driver(driverUuid).healthDeclaredAt);
    }

    /** The descriptions of the support tickets opened for a phone (+E.164), oldest first. */
    public static java.util.List<String> supportTickets(String phone) {
        return call(s -> s.state.tickets.values().stream().filter(t -> phone.equals(Json.str(t, "phone")))
                .map(t -> Json.str(t, "description")).toList());
    }

    /** Adds money to a driver's balance as a top-up. */
    public static void topUp(String driverUuid, double amount) {
        run(s -> s.wallet.transaction(s.driver(driverUuid), 20, "TOP_UP", amount, "Top-up", null));
    }

    /** Records a ride request and offers it to a driver; returns the ride id. */
    public static String dispatchRide(RideRequest request) {
        return call(s -> Json.str(s.rideRoutes.dispatch(request), "id"));
    }

    /** An immediate cash ride from one point to another, offered to the nearest online driver. */
    public static String dispatchRide(double pickupLat, double pickupLng, double destinationLat, double destinationLng) {
        RideRequest r = new RideRequest();
        r.pickupLat = pickupLat;
        r.pickupLng = pickupLng;
        r.destinationLat = destinationLat;
        r.destinationLng = destinationLng;
        return dispatchRide(r);
    }

    /** The rider cancels the ride; the driver gets the change and a cancel push. */
    public static void cancelRideByRider(String rideId) {
        run(s -> s.rideRoutes.riderCancel(rideId));
    }

    /** The rider rates the driver of a finished ride (1 to 5 stars, with FeedbackTag ids such as 401). */
    public static void riderRates(String rideId, double stars, int... tags) {
        run(s -> {
            JsonObject ride = s.rideRoutes.ride(rideId, null);
            s.driver(Json.str(ride, "driverUuid")).reviews.add(Json.obj("rideId", rideId, "rate", stars, "tags", Json.arr(java.util.Arrays.stream(tags).boxed().toList())));
            ride.addProperty("riderRated", true);
        });
    }

    /** Puts a region (SG, KH, VN, TH, HK) under scheduled maintenance, or none with null. */
    public static void setMaintenance(String region) {
        run(s -> s.state.maintenanceRegion = region == null ? null : region.toUpperCase(java.util.Locale.ROOT));
    }

    /** Takes the whole backend out of service (every call answers 503) or back in. */
    public static void setDown(boolean down) {
        run(s -> s.state.down = down);
    }

    /** The rider pays a finished QR-payment ride, so the driver's payment check succeeds. */
    public static void riderPays(String rideId) {
        run(s -> s.rideRoutes.riderPays(rideId));
    }

    /** The rider changes the destination: the backend applies it and asks the driver to confirm (or reject) it. */
    public static void changeDestination(String rideId, double lat, double lng, String name) {
        run(s -> s.rideRoutes.requestDestinationChange(rideId, lat, lng, name));
    }

    /** Records the parcels and a delivery ride offered to a driver; returns the delivery ride's id. */
    public static String dispatchDelivery(DeliveryRequest request) {
        return call(s -> s.deliveryRoutes.dispatch(request));
    }

    /** A copy of a delivery ride as the app reads it (DeliveryRideModel: its parcels, phase and counters), or null. */
    public static JsonObject deliveryRide(String rideId) {
        return call(s -> s.state.rides.containsKey(rideId) ? s.deliveryRoutes.rideModel(s.state.rides.get(rideId)) : null);
    }

    /** Sends a push to the driver's registered device through the listener. */
    public static void push(String driverUuid, Map<String, String> data) {
        run(s -> s.push(s.driver(driverUuid), data));
    }

    /** Puts an item in the driver's inbox and returns its id. */
    public static String addInboxItem(String driverUuid, String description) {
        return call(s -> s.inbox.addInboxItem(s.driver(driverUuid), description, 0));
    }

    /** Publishes a news article in a region and returns its id. */
    public static String addNews(String region, String title, String body) {
        return call(s -> s.inbox.addNews(region, title, body));
    }

    /** Updates a support ticket's status (new, open, pending, solved ...) and adds an agent comment. */
    public static void answerTicket(int ticketId, String status, String comment) {
        run(s -> s.inbox.answerTicket(ticketId, status, comment));
    }

    /** A copy of a ride's current JSON (RideModel), or null. */
    public static JsonObject ride(String rideId) {
        return call(s -> {
            JsonObject r = s.state.rides.get(rideId);
            return r == null ? null : r.deepCopy();
        });
    }

    /** A copy of the driver's profile JSON (DriverModel), or null. */
    public static JsonObject driverProfile(String driverUuid) {
        return call(s -> {
            State.Driver d = s.state.drivers.get(driverUuid);
            return d == null ? null : s.driverRoutes.profile(d);
        });
    }

    /** An operator puts the driver's account on hold for the given minutes; the app gets the penalty and status pushes. */
    public static void imposePenalty(String driverUuid, String title, String content, long minutes) {
        run(s -> s.driverRoutes.imposePenalty(s.driver(driverUuid), title, content, minutes));
    }

    /** How many of the Insider pushes the driver's app received it has reported to the backend. */
    public static int insiderPushesReported(String driverUuid) {
        return call(s -> s.driver(driverUuid).insiderReceived);
    }

    /** Whether the driver is online, as the backend sees it. */
    public static boolean isOnline(String driverUuid) {
        return call(s -> s.driver(driverUuid).online);
    }

    /**
     * Sends a request to the backend's own routes as the driver's app would, with a fresh access token of that driver
     * (say POST ridesvc/v1/rides/{id}/accept); returns the answer's JSON, or null for an empty answer.
     */
    public static JsonElement asDriver(String driverUuid, String method, String path, JsonObject body) {
        String token = call(s -> s.state.token(s.driver(driverUuid), "access", s.state.accessTokenSeconds));
        try {
            HttpURLConnection http = (HttpURLConnection) URI.create(url() + path.replaceFirst("^/", "")).toURL().openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("Authorization", "Bearer " + token);
            http.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                http.setDoOutput(true);
                http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = http.getResponseCode();
            String answer = new String((status >= 400 ? http.getErrorStream() : http.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) throw new IllegalStateException(method + " " + path + ": " + answer);
            return answer.isEmpty() ? null : JsonParser.parseString(answer);
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    /** Runs {@code main [port] [--driver +PHONE FIRST LAST]...}: serves until killed, printing the base URL. */
    public static void main(String[] args) throws InterruptedException {
        int port = 0;
        List<String[]> seeds = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--driver") && i + 3 < args.length) {
                seeds.add(new String[]{args[i + 1], args[i + 2], args[i + 3]});
                i += 3;
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        String url = start(port);
        for (String[] seed : seeds) System.out.println("driver " + seed[0] + " " + addDriver(seed[0], seed[1], seed[2]));
        setListener(new Listener() {
            @Override
            public void onPush(String driverUuid, String pushToken, Map<String, String> data) {
                System.out.println("push " + driverUuid + " " + data);
            }
        });
        System.out.println("backend stub at " + url + " (" + endpointCount() + " endpoints)");
        Thread.currentThread().join();
    }

    // ---- used by the routes

    static BackendStub get() {
        BackendStub s = shared;
        if (s == null) throw new IllegalStateException("BackendStub is not started");
        return s;
    }

    String baseUrl() {
        return baseUrl;
    }

    State.Driver driver(String uuid) {
        State.Driver d = state.drivers.get(uuid);
        if (d == null) throw new IllegalArgumentException("No driver " + uuid);
        return d;
    }

    /** Queues a listener event; it runs once the state lock is released. */
    void emit(Consumer<Listener> event) {
        pending.add(event);
    }

    void flush() {
        List<Consumer<Listener>> events;
        synchronized (state) {
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (Consumer<Listener> event : events) {
            try {
                event.accept(listener);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    void push(State.Driver driver, Map<String, String> data) {
        Map<String, String> copy = new LinkedHashMap<>(data);
        String token = driver.pushToken;
        emit(l -> l.onPush(driver.uuid, token, copy));
    }

    void rideChanged(String driverUuid, JsonObject ride) {
        if (driverUuid == null) return;
        JsonObject copy = ride.deepCopy();
        emit(l -> l.onRide(driverUuid, copy));
    }

    private interface Action<T> {
        T run(BackendStub stub);
    }

    private interface VoidAction {
        void run(BackendStub stub);
    }

    private static <T> T call(Action<T> action) {
        BackendStub stub = get();
        T result;
        synchronized (stub.state) {
            result = action.run(stub);
        }
        stub.flush();
        return result;
    }

    private static void run(VoidAction action) {
        call(s -> {
            action.run(s);
            return null;
        });
    }
}
