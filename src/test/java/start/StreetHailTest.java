package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;

/**
 * An online driver picks up a rider on the street: starts the meter from the home screen (the
 * driver's saved car type, so no vehicle picker), ends the trip and takes the fare the backend
 * computed in cash.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetHailTest {

    private static final String PHONE = "+6591230301";

    /**
     * The backend's uuid for this driver, set once in standIns; used to check online state and
     * list rides.
     */
    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        // addDriver returns the uuid. Approval comes before the app signs in, because the test
        // expects sign-in to reach the home screen.
        driver = BackendStub.addDriver(PHONE, "Hal", "Tan");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void driverRunsStreetHailMeterAndTakesCash() {
        AppRunner runner = new AppRunner();
        // The GPS fix is set before sign-in, so the app has a location from its first screen.
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        // Tapping the toggle only sends the request; the backend records the driver as online only
        // once the app's loop has run.
        waitFor(runner, () -> BackendStub.isOnline(driver), 10_000);

        AppRunner.tap(AppRunner.find(home, "street_online_button"));
        // The metered ride appears only after the backend handles the street-online request, so
        // rideOf is polled until it finds one.
        waitFor(runner, () -> rideOf(driver) != null, 10_000);
        String rideId = rideOf(driver);
        assertNotNull("the street-online button has the backend start a metered ride", rideId);
        // runUntil returns null if no DrivingActivity opens within 10 s; the assertion then names
        // the screen in front instead.
        Activity driving = runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000);
        assertNotNull("the meter ride opens on the driving screen, over " + runner.top(), driving);
        assertEquals("the street-hail ride is in use (60)", 60, BackendStub.ride(rideId).get("rideStatus").getAsInt());

        // Moves the fix about 0.02 degrees north and east of the start, and lets the app see it
        // for 500 ms, before the trip ends.
        AppRunner.locate(1.3200, 103.8700);
        runner.run(500);
        // The home screen opens the driving screen twice (the meter ride's start and the driving
        // state); the driver swipes on the one in front.
        driving = runner.top();
        View swipe = AppRunner.find(driving, "cl_swipe_button_container");
        // The swipe control starts disabled, and the swipe is only sent once the app enables it,
        // within 15 s.
        waitFor(runner, swipe::isEnabled, 15_000);
        swipe(runner, swipe);
        Activity result = runner.runUntil("io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity", 15_000);
        JsonObject ride = BackendStub.ride(rideId);
        assertEquals("a swipe ends the street-hail ride (70)", 70, ride.get("rideStatus").getAsInt());
        assertEquals("and the cash fare is paid (20)", 20, ride.get("payStatus").getAsInt());
        assertNotNull("the result screen opens, over " + runner.top(), result);
        // Gives the result screen a second to fill in its texts before they are read.
        runner.run(1000);
        List<String> shown = AppRunner.visibleTexts(result);
        assertTrue("it shows the metered fare and earning the backend computed: " + shown,
                shown.contains(money(ride, "totalPrice")) && shown.contains(money(ride, "driverEarning") + " SGD"));
    }

    private static String money(JsonObject ride, String key) {
        // Formats with Locale.ROOT to two decimals, so 12.5 becomes "12.50" on any JVM locale. The
        // earning is matched with a " SGD" suffix.
        return String.format(Locale.ROOT, "%.2f", ride.get(key).getAsDouble());
    }

    private static String rideOf(String uuid) {
        // Lists rides as the driver and returns the id of the first one flagged appMeter, or null
        // when none is flagged yet.
        for (com.google.gson.JsonElement r : BackendStub.asDriver(uuid, "GET", "ridesvc/v1/rides", null).getAsJsonObject().getAsJsonArray("content")) {
            if (r.getAsJsonObject().get("appMeter").getAsBoolean()) return r.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    /** Drags the swipe button's thumb along its whole track and lets go. */
    private static void swipe(AppRunner runner, View track) {
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, with event times 0, 100 and 200 ms after it; the
        // touch runs along the track at y = 1, from x = 1 to the track's full width.
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, track.getWidth(), 1, 0));
        // Lets the app's loop handle the drag for 100 ms before the release.
        runner.run(100);
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, track.getWidth(), 1, 0));
    }

    private static void waitFor(AppRunner runner, BooleanSupplier done, long millis) {
        // Runs the app in 200 ms steps until the condition holds or the wall-clock limit passes.
        // On timeout it returns without failing, and the caller's next assertion reports the
        // problem.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) runner.run(200);
    }
}
