/*
 * Checks the rider's destination change on a ride the driver has accepted and then picked up
 * through AppRunner. BackendStub applies the change, and the test waits for the confirmation
 * dialog, compares its fare with the backend's newNetDriverPrice, confirms, and checks the backend
 * and then the ride card.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/**
 * The rider changes the destination of a ride in progress: the backend applies it and tells the
 * app, the driving screen asks the driver to confirm the new destination and its fare, the driver
 * confirms and the ride card shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationChangeTest {

    private static final String PHONE = "+6591230003";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Dee", "Lim");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void driverConfirmsRidersNewDestination() {
        AppRunner runner = new AppRunner();
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        String rideId = AppRunner.acceptRide(runner, PHONE, driver, request);
        Activity driving = AppRunner.pickUpRider(runner, rideId);

        BackendStub.changeDestination(rideId, 1.2800, 103.8600, "Marina Bay Sands");
        // Polls until a dialog is showing at all, for up to 10,000 ms; which dialog it is gets
        // checked by the name it shows.
        AppRunner.waitFor(runner, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the app asks the driver to confirm the new destination", confirm);
        assertTrue("the dialog names it", AppRunner.visibleTexts(confirm.getWindow().getDecorView()).contains("Marina Bay Sands"));
        // Formatted with Locale.ROOT to two decimals, so a price of 12.5 becomes "12.50" with a
        // dot whatever the default locale is, and the dialog must show "12.50 SGD".
        String fare = String.format(java.util.Locale.ROOT, "%.2f",
                BackendStub.ride(rideId).getAsJsonObject("changeDestinationLog").get("newNetDriverPrice").getAsDouble());
        String texts = String.join(" | ", AppRunner.visibleTexts(confirm.getWindow().getDecorView()));
        assertTrue("the dialog shows the driver's new fare " + fare + ": " + texts, texts.contains(fare + " SGD"));
        // btConfirm is resolved through the driving screen's resources but looked up inside the
        // dialog.
        AppRunner.tap(confirm.findViewById(driving.getResources().getIdentifier("btConfirm", "id", driving.getPackageName())));
        // codConfirmTime appears on the ride once the backend has the driver's confirmation.
        AppRunner.waitFor(runner, () -> BackendStub.ride(rideId).has("codConfirmTime"), 10_000);
        JsonObject ride = BackendStub.ride(rideId);
        assertTrue("the backend has the driver's confirmation", ride.has("codConfirmTime"));
        // Gives the ride card 1,000 ms to redraw before its texts are read.
        runner.run(1000);
        assertTrue("the ride card shows the new destination: " + AppRunner.visibleTexts(driving),
                AppRunner.visibleTexts(driving).contains("Marina Bay Sands"));
    }
}
