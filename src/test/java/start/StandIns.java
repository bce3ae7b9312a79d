// Starts the stand-in servers (stubs/backend with its time server, stubs/chat-server) on loopback, points the app at them and carries
// the backend's changes to the app the way the real services do: the Realtime Database stand-in and push
// (also the chat server's pushes for members with no open socket).
package start;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendStub;
import stubs.chat.ChatServer;
import stubs.ntp.SntpServer;

/**
 * Starts the backend and chat stand-ins once per JVM and sets the system properties the app reads
 * its server addresses from: driver.api.baseUrl, driver.ntp.server and driver.ntp.port, chat.api.host and chat.ws.host.
 */
public final class StandIns {

    private static boolean started;

    private static ChatServer chat;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        AndroidKeyStoreProvider.install();
        String backendUrl = BackendStub.start(0);
        System.setProperty("driver.api.baseUrl", backendUrl);
        Feed feed = new Feed();
        BackendStub.setListener(feed);
        SntpServer ntp = SntpServer.start(0);
        System.setProperty("driver.ntp.server", ntp.host());
        System.setProperty("driver.ntp.port", String.valueOf(ntp.port()));
        chat = ChatServer.start(0);
        chat.setPushListener((appId, userId, token, data) -> feed.onPush(userId, token, data));
        System.setProperty("chat.api.host", chat.apiUrl());
        System.setProperty("chat.ws.host", chat.wsUrl());
        System.out.println("backend stand-in: " + backendUrl + ", chat stand-in: " + chat.apiUrl() + " " + chat.wsUrl());
    }

    /** The chat server stand-in the app is pointed at; its pushes go to the app's messaging service. */
    public static ChatServer chat() {
        return chat;
    }

    /** Writes rides, drivers, deliveries and balances where the app's listeners read them, and hands pushes to its messaging service. */
    static final class Feed implements BackendStub.Listener {
        private static final long NETWORK_MILLIS = 200;

        /** Made on use: the main looper exists only once a test runs. */
        private static Handler main() {
            return new Handler(Looper.getMainLooper());
        }

        /** The regional database of the app's RegionalDatabaseProviderImpl: Singapore has its own, the others share one. */
        private static FirebaseDatabase regional(JsonObject value) {
            String region = value.has("region") && !value.get("region").isJsonNull() ? value.get("region").getAsString() : "";
            return FirebaseDatabase.getInstance("https://sample-project-regional-" + ("SG".equalsIgnoreCase(region) ? "sg" : "others") + ".firebaseio.example");
        }

        @Override
        public void onRide(String driverUuid, JsonObject ride) {
            // As over the network, a ride's change reaches the phone's database a moment after the
            // backend has answered the request that made it.
            main().postDelayed(() -> {
                String id = ride.get("id").getAsString();
                // The app reads this node as FirebaseRentalModel: s ride status, o pay status, d distance in km, dp the fare text.
                Map<String, Object> node = new java.util.HashMap<>(Map.of("s", ride.get("rideStatus").getAsInt(), "o", value(ride, "payStatus", 0),
                        "d", value(ride, "rideDistanceKm", 0.0), "riderSystemFee", value(ride, "riderSystemFee", 0.0)));
                if (ride.has("displayPrice") && !ride.get("displayPrice").isJsonNull()) node.put("dp", ride.get("displayPrice").getAsString());
                if (ride.has("codStatus") && !ride.get("codStatus").isJsonNull()) node.put("codStatus", ride.get("codStatus").getAsInt());
                regional(ride).getReference("v2/rides").child(id).setValue(node);
                if (ride.get("rideStatus").getAsInt() == 20) {
                    // An offer: the driver's node gets a new last-ping mark (lp), and the ride id under ad when it is auto-dispatched.
                    boolean auto = ride.has("ad") && ride.get("ad").getAsBoolean();
                    regional(ride).getReference("v2/drivers").child(driverUuid).updateChildren(
                            Map.<String, Object>of("lp", (int) (System.currentTimeMillis() / 1000), "ad", auto ? id : ""));
                }
            }, NETWORK_MILLIS);
        }

        private static Object value(JsonObject ride, String key, Number otherwise) {
            if (!ride.has(key) || ride.get(key).isJsonNull()) return otherwise;
            return otherwise instanceof Integer ? (Object) ride.get(key).getAsInt() : (Object) ride.get(key).getAsDouble();
        }

        @Override
        public void onDriver(String driverUuid, JsonObject status) {
            main().post(() -> regional(status).getReference("v2/drivers").child(driverUuid).updateChildren(status.asMap().entrySet().stream()
                    .collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> (Object) e.getValue()))));
        }

        @Override
        public void onDelivery(String driverUuid, JsonObject deliveryRide) {
            main().post(() -> FirebaseDatabase.getInstance().getReference("v2/deliveries/ride").child(deliveryRide.get("rideId").getAsString()).setValue(deliveryRide));
        }

        @Override
        public void onBalance(String driverUuid, JsonObject balance) {
            main().post(() -> FirebaseDatabase.getInstance().getReference("v2/balance").child(driverUuid).setValue(balance));
        }

        @Override
        public void onPush(String driverUuid, String pushToken, Map<String, String> data) {
            Bundle bundle = new Bundle();
            bundle.putString("google.to", pushToken);
            data.forEach(bundle::putString);
            toMessagingService(service -> service.onMessageReceived(new RemoteMessage(bundle)));
        }

        /** Hands a call to each of the app's messaging services, on the main thread, as Firebase Messaging does. */
        static void toMessagingService(java.util.function.Consumer<FirebaseMessagingService> call) {
            main().post(() -> {
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
                for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0)) {
                    try {
                        Class<? extends FirebaseMessagingService> type = Class.forName(info.serviceInfo.name).asSubclass(FirebaseMessagingService.class);
                        call.accept(Robolectric.buildService(type, intent).create().get());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("push service not built: " + info.serviceInfo.name, e);
                    }
                }
            });
        }
    }

    /**
     * The host's part of the device's push service, which can't reach Firebase: hands the app a new
     * device token, as Firebase Messaging does when it issues one.
     */
    public static void newDeviceToken(String token) {
        Feed.toMessagingService(service -> service.onNewToken(token));
    }
}
