/*
 * Signs drivers in through AppRunner and opens screens from the home screen's drawer, checking
 * that the history, detail and balance screens show what BackendStub holds. Backend state is
 * prepared before sign-in: finishedRide and the reservation test move rides through
 * BackendStub.asDriver calls, and topUp sets a balance. Screen text is matched by waitForText,
 * which polls texts. texts walks the view tree and, through collect, the Compose semantics nodes
 * under any Compose root view. Two drivers are created once in the class set-up and shared, so the
 * wallet driver is signed in by two tests.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.backend.BackendStub;

/**
 * A signed-in driver with a finished ride opens job history from the home screen's drawer: the
 * daily and weekly pages show the earnings the backend computed, and the ride opens its detail.
 * The drawer's wallet area opens the balance screen with the balance the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    private static final String PHONE = "+6591230021";

    /**
     * This phone is signed in by both the wallet test and the week-range test, so those two tests
     * share one driver.
     */
    private static final String WALLET_PHONE = "+6591230022";

    /**
     * Its driver is created inside cancelledReservationOpensItsDetail, not in the class set-up.
     */
    private static final String RESERVATION_PHONE = "+6591230023";

    private static String driver;

    private static String walletDriver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Cai", "Ong");
        BackendStub.approveDriver(driver);
        walletDriver = BackendStub.addDriver(WALLET_PHONE, "Dee", "Lim");
        BackendStub.approveDriver(walletDriver);
    }

    @Test
    public void historyShowsBackendEarningsAndRideDetail() {
        JsonObject ride = finishedRide();
        // The expected text is the backend's own earning written with two decimals under
        // Locale.ROOT. A value of 12.5 is looked for as "12.50", whatever the host locale is.
        String earning = String.format(Locale.ROOT, "%.2f", ride.get("driverEarning").getAsDouble());
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        AppRunner.openDrawerItem(runner, home, "title_menu_job_history");
        Activity history = runner.runUntil("io.cyvenor.tada.driver.ui.history.HistoryListActivity", 10_000);
        assertNotNull("the drawer opens job history, over " + runner.top(), history);
        // The daily and weekly pages are searched under their own view ids, dateControlView and
        // date_control_view. Each check passes only when the earning appears under that view.
        assertTrue("the daily page shows the day's earning " + earning, waitForText(runner, history, "dateControlView", earning));
        assertTrue("the weekly page shows the week's earning " + earning, waitForText(runner, history, "date_control_view", earning));

        AppRunner.tap(((RecyclerView) AppRunner.find(history, "dailyRecyclerView")).getChildAt(0));
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.history.HistoryDetailActivity", 10_000);
        assertNotNull("the ride opens its detail, over " + runner.top(), detail);
        // A null id name makes waitForText search the whole window of the detail screen.
        assertTrue("the detail shows the ride's earning " + earning, waitForText(runner, detail, null, earning));
    }

    @Test
    public void weeklyPageNamesTheYearOfEachEndOfANewYearWeek() {
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, WALLET_PHONE);
        assertNotNull("the driver reaches the home screen", home);
        // Wednesday 31 December 2025: its week runs from Monday 29 December to Sunday 4 January.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 12, 31, 12, 0).getMillis());
        // The fixed clock is reset in finally, so a failed assertion does not leave later tests
        // running on the fixed time.
        try {
            AppRunner.openDrawerItem(runner, home, "title_menu_job_history");
            Activity history = runner.runUntil("io.cyvenor.tada.driver.ui.history.HistoryListActivity", 10_000);
            assertNotNull("the drawer opens job history, over " + runner.top(), history);
            assertTrue("the weekly page names the week 29 Dec, 2025 ~ 04 Jan, 2026",
                    waitForText(runner, history, "date_control_view", "29 Dec, 2025 ~ 04 Jan, 2026"));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void cancelledReservationOpensItsDetail() {
        // This driver is added and approved here rather than in the class set-up, so only this
        // test uses it.
        String reserver = BackendStub.addDriver(RESERVATION_PHONE, "Eng", "Tan");
        BackendStub.approveDriver(reserver);
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        // Setting reservationAt to 3 × 3,600,000 ms = 10,800,000 ms after now books the ride three
        // hours ahead. The following accept and cancel then use the reservation routes.
        request.reservationAt = System.currentTimeMillis() + 3 * 3_600_000L;
        String id = BackendStub.dispatchRide(request);
        // The booking is accepted and then cancelled with reason type 1 before the app starts, so
        // the history already holds it when opened.
        BackendStub.asDriver(reserver, "POST", "ridesvc/v1/reservation/" + id + "/accept", null);
        BackendStub.asDriver(reserver, "POST", "ridesvc/v1/reservation/" + id + "/cancel", json("cancelReasonType", 1));
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, RESERVATION_PHONE);
        assertNotNull("the driver reaches the home screen", home);

        AppRunner.openDrawerItem(runner, home, "title_menu_job_history");
        Activity history = runner.runUntil("io.cyvenor.tada.driver.ui.history.HistoryListActivity", 10_000);
        assertNotNull("the drawer opens job history, over " + runner.top(), history);
        // Waits until the list has at least one child, because getChildAt(0) on an empty list
        // would give null to tap.
        AppRunner.waitFor(runner, () -> AppRunner.find(history, "dailyRecyclerView") instanceof RecyclerView list && list.getChildCount() > 0, 10_000);
        RecyclerView daily = (RecyclerView) AppRunner.find(history, "dailyRecyclerView");
        // A reservation cancelled before its start has no drop-off time.
        AppRunner.tap(daily.getChildAt(0));
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.history.HistoryDetailActivity", 10_000);
        assertNotNull("the cancelled reservation opens its detail, over " + runner.top(), detail);
        // The detail is recognised by the ride's short id with "#" before it, read back from the
        // backend.
        String shortId = "#" + BackendStub.ride(id).get("shortId").getAsString();
        assertTrue("the detail's card shows the ride " + shortId, waitForText(runner, detail, null, shortId));
    }

    @Test
    public void walletShowsBackendBalance() {
        // The balance is set before sign-in, and its value 25.5 is expected on screen as "25.50".
        BackendStub.topUp(walletDriver, 25.5);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, WALLET_PHONE);
        assertNotNull("the driver reaches the home screen", home);

        // Opens the drawer through the toolbar's navigation button and runs 500 ms before the
        // wallet area is tapped.
        clickNavigation(home);
        runner.run(500);
        AppRunner.tap(AppRunner.find(home, "clWallet"));
        Activity balance = runner.runUntil("io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity", 10_000);
        assertNotNull("the drawer's wallet opens the balance screen, over " + runner.top(), balance);
        assertTrue("the balance screen shows the backend's balance", waitForText(runner, balance, null, "25.50"));
    }

    /** A cash ride dispatched to the driver, accepted and driven to drop-off through the backend's routes; returns it finished. */
    private static JsonObject finishedRide() {
        // The driver is set online only around the dispatch and offline again at the end, so it is
        // offline when the test later signs in.
        BackendStub.asDriver(driver, "POST", "membersvc/api/v1/drivers/me/set-online", json("online", true));
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.driverUuid = driver;
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        String id = BackendStub.dispatchRide(request);
        BackendStub.asDriver(driver, "POST", "ridesvc/v1/rides/" + id + "/accept", null);
        // Each status goes as its own PUT, in the order listed, after the accept. ride(id) is read
        // only after the last one, so driverEarning comes from the finished ride.
        for (int status : new int[]{50, 55, 60, 70}) BackendStub.asDriver(driver, "PUT", "ridesvc/v1/rides/" + id, json("rideStatus", status));
        BackendStub.asDriver(driver, "POST", "membersvc/api/v1/drivers/me/set-online", json("online", false));
        return BackendStub.ride(id);
    }

    /**
     * Builds a one-field JSON body. Gson turns the value into the matching JSON type, so true
     * becomes a boolean and 1 a number.
     */
    private static JsonObject json(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, new Gson().toJsonTree(value));
        return o;
    }

    /**
     * Taps the first ImageButton directly inside the first Toolbar found, treating it as the
     * navigation button. An AssertionError is thrown when the toolbar has no such child.
     */
    private static void clickNavigation(Activity home) {
        Toolbar toolbar = findToolbar(home.getWindow().getDecorView());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                AppRunner.tap(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Depth-first search in child order that returns the first Toolbar met, or null when the tree
     * has none.
     */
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

    /** Waits until the screen (or its view with the given id name) shows a text containing the part. */
    private static boolean waitForText(AppRunner runner, Activity screen, String idName, String part) {
        // Fifty tries with 200 ms of app time after each give up to about ten seconds. The view is
        // looked up again on every try, since it may appear later, and a missing view counts as no
        // match.
        for (int i = 0; i < 50; i++) {
            View view = idName == null ? screen.getWindow().getDecorView() : AppRunner.find(screen, idName);
            if (view != null && texts(view, new ArrayList<>()).stream().anyMatch(t -> t.contains(part))) return true;
            runner.run(200);
        }
        return false;
    }

    /** The visible texts of the views and of the Compose content under the view. */
    private static List<String> texts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden text never
        // matches.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        // For a Compose root the unmerged semantics tree is read, so each text node is collected
        // on its own rather than merged into its parent.
        if (view instanceof ViewRootForTest) collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Adds every entry of the node's Text property, which is a list, and then recurses into the
     * children in order.
     */
    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) text.forEach(t -> texts.add(t.getText()));
        node.getChildren().forEach(child -> collect(child, texts));
    }
}
