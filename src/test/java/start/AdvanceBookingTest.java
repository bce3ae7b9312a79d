/*
 * Drives the app end to end with AppRunner against the stub backend. The driver is registered and
 * approved once per class, and the reservation is dispatched to the backend before the app starts.
 * After that, each step polls: the runner runs the app in short slices until a screen, a text or a
 * backend state appears, or a bound runs out. Acceptance is confirmed by reading the ride's driver
 * back from the backend, not from the screen.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import stubs.backend.BackendStub;

/**
 * A signed-in driver opens advance bookings from the home screen's drawer, sees the open
 * reservation the backend holds on the waiting tab, opens its detail and accepts it: the backend's
 * reservation is then this driver's.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceBookingTest {

    private static final String PHONE = "+6591230201";

    /**
     * The approved driver's id from the backend, set once in the class setup and later compared
     * with the ride's assigned driver.
     */
    private static String driver;

    @BeforeClass
    public static void standIns() {
        // Must run before the app is created, so that the app reads the stub backend's address.
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Eve", "Tan");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void driverAcceptsAnOpenReservation() {
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        request.pickupName = "Orchard Gate";
        // Two hours ahead, 7,200,000 ms, which late in the evening falls on the next calendar day;
        // showDayOf handles that case.
        request.reservationAt = System.currentTimeMillis() + 2 * 3600_000L;
        String rideId = BackendStub.dispatchRide(request);

        // Gives the phone a GPS fix just south-west of the pickup, about 0.001 degrees off.
        AppRunner.locate(1.2990, 103.8490);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.openDrawerItem(runner, home, "advanced_booking_menu_title");
        Activity bookings = runner.runUntil("io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity", 10_000);
        assertNotNull("the drawer opens advance bookings, over " + runner.top(), bookings);

        showDayOf(runner, bookings, request.reservationAt);
        // Waits up to 50 × 200 ms, about ten seconds, for the row to load.
        for (int i = 0; i < 50 && !AppRunner.visibleTexts(bookings).contains("Orchard Gate"); i++) runner.run(200);
        // clickText taps the nearest clickable ancestor of the text, which is the list row.
        assertTrue("the waiting tab lists the open reservation: " + AppRunner.visibleTexts(bookings), AppRunner.clickText(bookings, "Orchard Gate"));
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity", 10_000);
        assertNotNull("the reservation opens its detail, over " + runner.top(), detail);

        // The button is shown only once the detail has loaded.
        for (int i = 0; i < 50 && !AppRunner.find(detail, "nextButton").isShown(); i++) runner.run(200);
        AppRunner.tap(AppRunner.find(detail, "nextButton"));
        runner.run(500);
        // The confirm dialog is the latest dialog shown after the tap.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("accepting asks to confirm the reservation", confirm);
        // btnPositive is looked up by name in the app's package and then tapped.
        AppRunner.tap(confirm.findViewById(detail.getResources().getIdentifier("btnPositive", "id", detail.getPackageName())));
        // Polls the backend until the ride's assigned driver is this driver.
        for (int i = 0; i < 50 && !driver.equals(AppRunner.driverOf(rideId)); i++) runner.run(200);
        assertEquals("the backend's reservation is the driver's", driver, AppRunner.driverOf(rideId));

        // After accepting, the flow must lead back to the bookings screen.
        Activity scheduled = runner.runUntil("io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity", 10_000);
        assertNotNull("the accepted reservation leads back to the bookings, over " + runner.top(), scheduled);
        showDayOf(runner, scheduled, request.reservationAt);
        for (int i = 0; i < 50 && !AppRunner.visibleTexts(scheduled).contains("Orchard Gate"); i++) runner.run(200);
        assertTrue("the scheduled tab lists it: " + AppRunner.visibleTexts(scheduled), AppRunner.visibleTexts(scheduled).contains("Orchard Gate"));
    }

    /** The bookings list shows one day at a time: taps the reservation's day when it is not today (late in the day). */
    private static void showDayOf(AppRunner runner, Activity bookings, long at) {
        // Compares only days of the month in the system time zone. For example, at 23:00 on the
        // 15th the reservation falls at 01:00 on the 16th, so the text "16" is tapped.
        int day = java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault()).getDayOfMonth();
        // Gives the list a second to load before any tap.
        runner.run(1000);
        if (day != java.time.LocalDate.now().getDayOfMonth()) AppRunner.clickText(bookings, String.valueOf(day));
    }
}
