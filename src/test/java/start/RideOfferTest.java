package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * A signed-in driver goes online from the home screen's toggle, the backend offers a ride through
 * the Realtime Database and push, the offer screen opens and the driver accepts: the backend's
 * ride then has this driver assigned.
 */
@RunWith(RobolectricTestRunner.class)
public class RideOfferTest {

    private static final String PHONE = "+6591230001";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Ben", "Tan");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void onlineDriverAcceptsOfferedRide() {
        AppRunner runner = new AppRunner();
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        String rideId = AppRunner.acceptRide(runner, PHONE, driver, request);

        assertEquals("the backend's ride has the driver assigned", driver, AppRunner.driverOf(rideId));
        assertEquals("and is on its way to the pick-up (50)", 50, BackendStub.ride(rideId).get("rideStatus").getAsInt());
        assertNotNull("the app moves to the pick-up screen",
                runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000));
    }
}
