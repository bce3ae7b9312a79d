/*
 * Accepts a ride for one approved driver, cancels it from the pick-up screen with a listed reason,
 * and checks both the backend's record and the return to the home screen. The class set-up
 * registers the driver once. The test passes the phone, driver id and ride request to
 * AppRunner.acceptRide, then follows screens by their class names, polling with runUntil and
 * waitFor before each assertion.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * On the way to the pick-up the driver cancels from the driving screen: the reasons the backend
 * gives are listed, the chosen one cancels the ride at the backend and the driver is back home.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCancelTest {

    private static final String PHONE = "+6591230005";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        // StandIns.start() runs before the driver is added. As a @BeforeClass step this happens
        // once for the whole class.
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Fay", "Ong");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void driverCancelsWithReason() {
        AppRunner runner = new AppRunner();
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        String rideId = AppRunner.acceptRide(runner, PHONE, driver, request);
        Activity driving = runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 20_000);
        assertNotNull("the pick-up screen opens", driving);
        runner.run(1000);

        AppRunner.tap(AppRunner.find(driving, "cancel_btn"));
        Activity reasons = runner.runUntil("io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivity", 10_000);
        assertNotNull("the cancel button opens the reasons, over " + runner.top(), reasons);
        // The reasons come from the backend after the screen opens, so the test polls up to 10
        // seconds for the entry before tapping it. A false result from clickText means the entry
        // was not shown.
        AppRunner.waitFor(runner, () -> AppRunner.visibleTexts(reasons).contains("Vehicle problem"), 10_000);
        assertTrue("the backend's reasons are listed: " + AppRunner.visibleTexts(reasons),
                AppRunner.clickText(reasons, "Vehicle problem"));
        runner.run(300);
        assertTrue("and confirmed", AppRunner.clickText(reasons, "Complete"));
        // The cancellation reaches the backend after the tap, so the status is polled until it
        // becomes 310 instead of being read once.
        AppRunner.waitFor(runner, () -> AppRunner.rideStatus(rideId) == 310, 10_000);

        assertEquals("the backend has the ride cancelled by the driver (310)", 310, AppRunner.rideStatus(rideId));
        // Tapping "Vehicle problem" is expected to store reason type 2 on the ride.
        assertEquals("for the chosen reason", 2, BackendStub.ride(rideId).get("cancelReasonType").getAsInt());
        assertNotNull("the driver is back home, over " + runner.top(),
                runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000));
    }
}
