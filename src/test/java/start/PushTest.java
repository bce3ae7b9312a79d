package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import io.cyvenor.tada.driver.MvlDriverApplication;

import stubs.backend.BackendStub;

/**
 * An online driver on the home screen has the account put on hold by the backend: the penalty's
 * push (IMPOSE_PENALTY) shows its reason on the home screen, and the status push
 * (DRIVER_ONLINE_STATUS_CHANGE) turns the home screen offline. With the app in the background,
 * each notifying push type becomes a notification that opens its screen; in the foreground, the
 * hourly-rental push opens its dialog, the my-destination push tells the driver, and a logout
 * push for this driver signs the app out. A ride's push opens its offer while the app is away
 * (the ride-assigned push, RR_ASSIGNED, takes the same path). The location push (LOCATION_ON) starts the stopped
 * location service of an online driver when the backend can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String PHONE = "+6591230301";

    private static final String LOCATION_SERVICE = "io.cyvenor.tada.driver.service.LocationUpdatesService";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Eve", "Ng");
        BackendStub.approveDriver(driver);
    }

    /** Each test starts with the driver offline at the backend (an earlier one may have left it online). */
    @Before
    public void offline() {
        JsonObject offline = new JsonObject();
        offline.addProperty("online", false);
        BackendStub.asDriver(driver, "POST", "/membersvc/api/v1/drivers/me/set-online", offline);
    }

    /** The online state the home screen shows (its toggle and background follow it). */
    private static boolean appOnline() {
        return ((MvlDriverApplication) RuntimeEnvironment.getApplication()).driverRepository.getOnlineState().getValue();
    }

    @Test
    public void penaltyPushesReachTheHomeScreen() {
        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        for (int i = 0; i < 50 && !BackendStub.isOnline(driver); i++) runner.run(200);
        for (int i = 0; i < 50 && !appOnline(); i++) runner.run(100);
        assertTrue("the app shows the driver online", appOnline());

        String reason = "Too many offers ignored in an hour";
        BackendStub.imposePenalty(driver, "Account on hold", reason, 60);
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            runner.run(100);
            shown = AppRunner.visibleTexts(home).contains(reason);
        }
        assertTrue("the penalty's reason shows on the home screen", shown);
        for (int i = 0; i < 50 && appOnline(); i++) runner.run(100);
        assertFalse("the home screen turns offline", appOnline());
        runner.killService(LOCATION_SERVICE); // the service's running flag outlives the test's app
    }
    @Test
    public void locationPushRestartsTheLocationServiceWhenTheBackendCannotBeReached() {
        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        for (int i = 0; i < 50 && runner.service(LOCATION_SERVICE) == null; i++) runner.run(200);
        assertNotNull("going online starts the location service", runner.service(LOCATION_SERVICE));

        // The app is put away and the system stops the service; the backend's location push finds
        // the backend unreachable, so the app starts the service again.
        runner.closeAll();
        runner.killService(LOCATION_SERVICE);
        runner.run(1_000);
        assertNull("the system has stopped the service", runner.service(LOCATION_SERVICE));
        BackendStub.setDown(true);
        try {
            BackendStub.push(driver, Map.of("type", "LOCATION_ON"));
            for (int i = 0; i < 50 && runner.service(LOCATION_SERVICE) == null; i++) runner.run(200);
        } finally {
            BackendStub.setDown(false);
        }
        assertNotNull("the location push brings the location service back", runner.service(LOCATION_SERVICE));
        runner.killService(LOCATION_SERVICE);
    }

    @Test
    public void anOfferWhileTheAppIsAwayOpensTheOfferScreen() {
        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        for (int i = 0; i < 50 && !BackendStub.isOnline(driver); i++) runner.run(200);
        assertTrue("the driver is online at the backend", BackendStub.isOnline(driver));

        // The driver puts the app away and the phone locks; the ride's push opens the offer over it.
        runner.closeAll();
        inForeground(false);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3010;
        request.pickupLng = 103.8510;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        request.driverUuid = driver;
        String rideId = BackendStub.dispatchRide(request);
        Activity offer = runner.runUntil("io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity", 10_000);
        BackendStub.cancelRideByRider(rideId);
        runner.killService(LOCATION_SERVICE);
        assertNotNull("the ride's push opens the offer screen", offer);
    }

    @Test
    public void backgroundPushesBecomeNotificationsThatOpenTheirScreen() {
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        inForeground(false);
        // Each type with the screen its notification opens (the splash where the push names none).
        String splash = "SplashActivity";
        String[][] pushes = {
                {"IMPOSE_PENALTY", "ReceivingActivity"}, {"DOC_PASSED", splash}, {"DRIVER_MDD_DISABLED", splash},
                {"RR_CANCELED", splash}, {"RR_EXPIRED", splash}, {"RIDE_EXPIRED", splash}, {"HOURLY_RENTAL_EXPIRED", splash},
                {"HAILING_PICKUP_ETA_WARNING", splash}, {"RIDE_COD_STARTED", splash}, {"RIDE_COD_CONFIRM_REQUESTED", splash},
                {"RIDE_COD_CANCELED", splash}, {"COMPANY_CANCELED", splash}, {"DRIVER_REST", splash},
                {"NEED_UPDATE_LOCATION", splash}, {"REGISTRATION_CERTIFICATE_APPROVE", splash},
                {"HOURLY_RENTAL_EXPIRE_REMINDER", splash}, {"HOURLY_RENTAL_REGISTERED", splash},
                {"RIDE_CANCELED_BY_PAYMENT_FAILED", splash}, {"RIDE_HIDDEN_CANCELED_BY_PAYMENT_FAILED", splash},
                {"DRIVER_VL_DATE_CHANGE_DOC_APPROVE", splash}, {"VEHICLE_INSURANCE_CHANGE_DOC_FAIL", splash},
                {"REMIND_CHANGE_DOC_EXPIRY", "UpdateDriverDocumentsActivity"}, {"CHANGE_DOC_EXPIRED", "UpdateDriverDocumentsActivity"},
                {"BANK_INFO_VERIFY", "BalanceActivity"}, {"DRIVER_RECEIVED_TIP", "BalanceDetailActivity"},
                {"NOTIFY_ZONE", splash}, {"RIDE_ASSIGNED", splash}, {"CANCELED", splash}, {"CANCEL", splash},
                {"RIDE_LONG_RUNNING_CONFIRM", splash, "ride-long"},
                {"RESERVATION_DRIVER_REMINDER_UPCOMING", "PelleTorDetailActivity", booking()},
                {"RESERVATION_RIDER_CANCELED", "HistoryDetailActivity", booking()},
        };
        for (String[] push : pushes) {
            Map<String, String> data = new java.util.HashMap<>(Map.of("type", push[0], "t", "Push " + push[0], "m", "About " + push[0],
                    "inboxItemId", "inbox-" + push[0], "balance_tx_id", "tx-" + push[0], "ti", "7200", "de", "120"));
            // The ride the push names: a long ride, or a booking whose reminder opens its detail.
            if (push.length > 2) data.put("ri", push[2]);
            BackendStub.push(driver, data);
        }
        runner.run(2_000);
        List<String> wrong = new ArrayList<>();
        for (String[] push : pushes) {
            Notification shown = notification("About " + push[0]);
            String opens = shown == null ? null : opens(shown);
            if (!push[1].equals(opens)) wrong.add(push[0] + " opens " + opens);
        }
        assertEquals("each push shows its notification, which opens its screen", List.of(), wrong);
    }

    @Test
    public void foregroundPushesActInTheApp() {
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        inForeground(true);

        BackendStub.push(driver, Map.of("type", "HOURLY_RENTAL_REGISTERED", "t", "Hourly rental", "m", "An hourly rental is booked for you"));
        Activity dialog = runner.runUntil("io.cyvenor.tada.driver.ui.dialog.SimpleDialogActivity", 5_000);
        assertNotNull("the hourly-rental push opens its dialog", dialog);
        runner.run(300);
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("the dialog shows the push", shown != null && shown.isShowing()
                && AppRunner.visibleTexts(shown.getWindow().getDecorView()).contains("An hourly rental is booked for you"));
        shown.dismiss();
        dialog.finish();
        runner.run(300);

        BackendStub.push(driver, Map.of("type", "DRIVER_MDD_DISABLED", "t", "My destination", "m", "My destination dispatch is off"));
        runner.run(1_000);
        assertEquals("the my-destination push tells the driver", "My destination dispatch is off", ShadowToast.getTextOfLatestToast());

        MvlDriverApplication app = (MvlDriverApplication) RuntimeEnvironment.getApplication();
        BackendStub.push(driver, Map.of("act", "logout", "user", app.preference.getUuid()));
        assertNotNull("a logout push for this driver opens the login", runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 5_000));
        assertNull("and signs the app out", app.preference.getAccessToken());
    }

    /** A rider's advance booking, two hours ahead; returns its ride id. */
    private static String booking() {
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        request.reservationAt = System.currentTimeMillis() + 2 * 3600_000L;
        return BackendStub.dispatchRide(request);
    }

    /** Tells the app whether its process is in the foreground, as the system reports it. */
    private static void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    /** The posted notification with the text, or null. */
    private static Notification notification(String text) {
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    /** The simple name of the screen the notification's tap opens (the last of the intents it starts). */
    private static String opens(Notification notification) {
        if (notification.contentIntent == null) return null;
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        Intent last = intents == null || intents.length == 0 ? null : intents[intents.length - 1];
        return last == null || last.getComponent() == null ? null : last.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
