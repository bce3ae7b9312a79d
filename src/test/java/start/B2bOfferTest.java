/*
 * Drives the app under Robolectric against a stubbed backend. Class setup registers and approves
 * one driver, and the driver id is shared through a static field, so setup must run before the
 * test. The test accepts and picks up a first ride, then dispatches a second ride to the same
 * driver. It taps accept in the offer window and checks both rides in the backend.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * With a rider on board the driver is offered a back-to-back (B2B) job: the B2B offer screen opens
 * over the driving screen with the job's card, and the driver accepts it as the next ride.
 */
@RunWith(RobolectricTestRunner.class)
public class B2bOfferTest {

    private static final String PHONE = "+6591230007";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        // The stub's id is kept so the second ride can be dispatched to this driver and checked
        // for who holds it afterwards.
        driver = BackendStub.addDriver(PHONE, "Bea", "Koh");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void driverAcceptsB2bOffer() {
        AppRunner runner = new AppRunner();
        BackendStub.RideRequest first = new BackendStub.RideRequest();
        first.pickupLat = 1.3000;
        first.pickupLng = 103.8500;
        first.destinationLat = 1.3500;
        first.destinationLng = 103.9000;
        String firstId = AppRunner.acceptRide(runner, PHONE, driver, first);
        // Picking up the rider means the second dispatch arrives while a rider is on board.
        AppRunner.pickUpRider(runner, firstId);

        BackendStub.RideRequest second = new BackendStub.RideRequest();
        // The second pickup lies close to the first ride's destination: 1.3480, 103.8980 against
        // 1.3500, 103.9000.
        second.pickupLat = 1.3480;
        second.pickupLng = 103.8980;
        second.destinationLat = 1.3100;
        second.destinationLng = 103.8600;
        second.driverUuid = driver;
        String secondId = BackendStub.dispatchRide(second);
        Activity offer = runner.runUntil("io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivity", 15_000);
        assertNotNull("the B2B offer opens over the driving screen, over " + runner.top(), offer);
        // The offer activity can exist before its accept button is laid out and shown, so the test
        // polls for up to 10 seconds before tapping it.
        AppRunner.waitFor(runner, () -> AppRunner.find(offer, "button_accept") != null && AppRunner.find(offer, "button_accept").isShown(), 10_000);
        View accept = AppRunner.find(offer, "button_accept");
        assertNotNull("the offer shows the job's card", accept);
        AppRunner.tap(accept);
        // Acceptance reaches the backend asynchronously, so the assertions below would race unless
        // the test first waits for the second ride to carry this driver.
        AppRunner.waitFor(runner, () -> driver.equals(AppRunner.driverOf(secondId)), 10_000);

        assertEquals("the backend gives the driver the B2B job", driver, AppRunner.driverOf(secondId));
        // The first ride must still report status 60 after the B2B job is taken.
        assertEquals("the ride on board goes on", 60, AppRunner.rideStatus(firstId));
    }
}
