package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/**
 * A signed-in driver opens advance bookings from the home screen's drawer, sees the open
 * reservation the backend holds on the waiting tab, opens its detail and accepts it: the backend's
 * reservation is then this driver's.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceBookingTest {

    private static final String PHONE = "+6591230201";

    private static String driver;

    @BeforeClass
    public static void standIns() {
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
        request.reservationAt = System.currentTimeMillis() + 2 * 3600_000L;
        String rideId = BackendStub.dispatchRide(request);

        AppRunner.locate(1.2990, 103.8490);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        openDrawerItem(runner, home, "advanced_booking_menu_title");
        Activity bookings = runner.runUntil("io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity", 10_000);
        assertNotNull("the drawer opens advance bookings, over " + runner.top(), bookings);

        for (int i = 0; i < 50 && !AppRunner.visibleTexts(bookings).contains("Orchard Gate"); i++) runner.run(200);
        assertTrue("the waiting tab lists the open reservation: " + AppRunner.visibleTexts(bookings), AppRunner.clickText(bookings, "Orchard Gate"));
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity", 10_000);
        assertNotNull("the reservation opens its detail, over " + runner.top(), detail);

        for (int i = 0; i < 50 && !AppRunner.find(detail, "nextButton").isShown(); i++) runner.run(200);
        AppRunner.find(detail, "nextButton").performClick();
        runner.run(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("accepting asks to confirm the reservation", confirm);
        confirm.findViewById(detail.getResources().getIdentifier("btnPositive", "id", detail.getPackageName())).performClick();
        for (int i = 0; i < 50 && !driver.equals(AppRunner.driverOf(rideId)); i++) runner.run(200);
        assertEquals("the backend's reservation is the driver's", driver, AppRunner.driverOf(rideId));

        Activity scheduled = runner.runUntil("io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity", 10_000);
        assertNotNull("the accepted reservation leads back to the bookings, over " + runner.top(), scheduled);
        for (int i = 0; i < 50 && !AppRunner.visibleTexts(scheduled).contains("Orchard Gate"); i++) runner.run(200);
        assertTrue("the scheduled tab lists it: " + AppRunner.visibleTexts(scheduled), AppRunner.visibleTexts(scheduled).contains("Orchard Gate"));
    }

    /** Opens the drawer from the toolbar's navigation button and taps the menu row with the given title. */
    private static void openDrawerItem(AppRunner runner, Activity home, String titleName) {
        Toolbar toolbar = findToolbar(home.getWindow().getDecorView());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        runner.run(500);
        String title = home.getString(home.getResources().getIdentifier(titleName, "string", home.getPackageName()));
        RecyclerView menu = (RecyclerView) AppRunner.find(home, "rv_drawer_items");
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            runner.run(100);
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row, new ArrayList<>()).contains(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
