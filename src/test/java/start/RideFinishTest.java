package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.BackendStub;

/**
 * A driver drives an accepted cash ride: arrives at the pick-up, picks the rider up, finishes at
 * the destination, sees the fare and balance the backend computed and gets back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RideFinishTest {

    /**
     * One number per test: the cash test's driver is registered once in standIns, while the other
     * two tests register their own drivers inside the test.
     */
    private static final String PHONE = "+6591230002";
    private static final String KH_PHONE = "+85512300042";
    private static final String LONG_PHONE = "+6591230004";

    /**
     * Backend id of the driver registered in standIns; only the cash-ride test uses it.
     */
    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Cal", "Ng");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void driverDrivesAcceptedRideToTheEnd() {
        AppRunner runner = new AppRunner();
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        // acceptRide returns the id of the ride the driver accepted; every later backend check
        // reads the ride by this id.
        String rideId = AppRunner.acceptRide(runner, PHONE, driver, request);
        // runUntil gives back the activity of the named class once it shows within the time limit,
        // and null otherwise, which the assert catches.
        Activity driving = runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000);
        assertNotNull("the pick-up screen opens", driving);
        assertEquals("the accepted ride heads for the pick-up (50)", 50, status(rideId));

        View swipe = AppRunner.find(driving, "cl_swipe_button_container");
        // The swipe container only reacts once the screen has set its click listener; a tap before
        // that would leave the status at 50.
        AppRunner.waitFor(runner, swipe::hasOnClickListeners, 10_000);
        // The badge is a group whose first child is the text view holding the payment method's
        // label.
        ViewGroup badge = (ViewGroup) AppRunner.find(driving, "payment_method_icon");
        assertEquals("the ride card's payment badge reads cash", "Cash", ((TextView) badge.getChildAt(0)).getText().toString());
        AppRunner.tap(swipe);
        // Waits for the backend to reach 55; the assert below repeats the check so a timeout fails
        // with a readable message.
        AppRunner.waitFor(runner, () -> status(rideId) == 55, 10_000);
        assertEquals("a tap at the pick-up tells the backend the driver arrived (55)", 55, status(rideId));

        // Lets the screen catch up with the new status before the swipe.
        runner.run(500);
        AppRunner.swipe(runner, swipe);
        AppRunner.waitFor(runner, () -> status(rideId) == 60, 10_000);
        assertEquals("a swipe picks the rider up (60)", 60, status(rideId));

        // At the destination the drop-off swipe unblocks once its timer has run out.
        AppRunner.locate(request.destinationLat, request.destinationLng);
        runner.run(500);
        // Waits up to 15 s of run time for the drop-off swipe to unblock.
        AppRunner.waitFor(runner, swipe::isEnabled, 15_000);
        AppRunner.swipe(runner, swipe);
        Activity result = runner.runUntil("io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity", 15_000);
        // One snapshot of the ride after the finishing swipe; payStatus and every money field
        // below are read from it.
        JsonObject ride = BackendStub.ride(rideId);
        assertEquals("a swipe at the destination finishes the ride (70)", 70, status(rideId));
        assertEquals("and the cash ride is paid (20)", 20, ride.get("payStatus").getAsInt());
        assertNotNull("the result screen opens, over " + runner.top(), result);
        // Gives the result screen time to fill in its texts before they are collected.
        runner.run(1000);
        List<String> shown = AppRunner.visibleTexts(result);
        // The fare must appear on its own and the earning with " SGD" after it; for example, a
        // driverEarning of 12.5 must show as "12.50 SGD".
        assertTrue("it shows the backend's fare and earning: " + shown, shown.contains(money(ride, "totalPrice"))
                && shown.contains(money(ride, "driverEarning") + " SGD"));

        AppRunner.tap(AppRunner.find(result, "finish_btn"));
        Activity earned = runner.runUntil("io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity", 15_000);
        assertNotNull("the balance screen opens, over " + runner.top(), earned);
        runner.run(500);
        // The fee is shown as a deduction: a driverSystemFee of 1.2 must appear as "-1.20 SGD".
        assertTrue("it shows the system fee taken from the balance: " + AppRunner.visibleTexts(earned),
                AppRunner.visibleTexts(earned).contains("-" + money(ride, "driverSystemFee") + " SGD"));
        AppRunner.tap(AppRunner.find(earned, "confirmButton"));
        Activity review = runner.runUntil("io.cyvenor.tada.driver.ui.review.ReviewActivity", 10_000);
        assertNotNull("the rider review follows, over " + runner.top(), review);
        ((ComponentActivity) review).getOnBackPressedDispatcher().onBackPressed();
        assertNotNull("leaving it, the driver is back on the home screen, over " + runner.top(),
                runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 10_000));
    }

    /**
     * A QR-paid ride for a second driver, who picks an arrival time before driving.
     */
    @Test
    public void qrRideWaitsForPaymentAndOpensItsHelp() {
        String kh = BackendStub.addDriver(KH_PHONE, "Sok", "Chan");
        BackendStub.approveDriver(kh);
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 11.5600;
        request.pickupLng = 104.9200;
        request.destinationLat = 11.5800;
        request.destinationLng = 104.9000;
        request.paymentMethod = "pipay_p";
        // The location is set before the runner is created, so the app's first fix is already at
        // the pick-up.
        AppRunner.locate(request.pickupLat, request.pickupLng);
        AppRunner runner = new AppRunner();
        // The driver is first signed in through WalletTest.signIn with the region "KH", and its
        // return takes the place of the phone number that the cash test passes to acceptRide.
        String rideId = AppRunner.acceptRide(runner, WalletTest.signIn(runner, KH_PHONE, "KH"), kh, request);
        Activity eta = runner.runUntil("io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity", 10_000);
        assertNotNull("a Cambodian driver picks an arrival time first, over " + runner.top(), eta);
        ViewGroup options = (ViewGroup) AppRunner.find(eta, "eta_container");
        // The ETA options are added after the screen opens, so the test waits for at least one
        // before tapping.
        AppRunner.waitFor(runner, () -> options.getChildCount() > 0, 10_000);
        runner.run(500);
        // Taps the first child view of the first option.
        AppRunner.tap(((ViewGroup) options.getChildAt(0)).getChildAt(0));
        Activity driving = AppRunner.pickUpRider(runner, rideId);
        AppRunner.locate(request.destinationLat, request.destinationLng);
        View swipe = AppRunner.find(driving, "cl_swipe_button_container");
        // The pick-up swipe can still be enabled: wait until the drop-off swipe shows and its timer has run out.
        TextView label = (TextView) AppRunner.find(driving, "button_text");
        // The drop-off label is resolved by resource name at run time, so the comparison follows
        // the app's own text.
        String dropOff = driving.getString(driving.getResources().getIdentifier("swipe_to_drop_off", "string", driving.getPackageName()));
        // Both checks are needed: the label tells the drop-off swipe apart from the pick-up one,
        // and enabled means its timer has run out.
        AppRunner.waitFor(runner, () -> dropOff.contentEquals(label.getText()) && swipe.isEnabled(), 20_000);
        AppRunner.swipe(runner, swipe);
        Activity remind = runner.runUntil("io.cyvenor.tada.driver.ui.finish.RemindQrPayActivity", 15_000);
        assertNotNull("a QR ride ends on the QR payment reminder, over " + runner.top(), remind);
        runner.run(500);
        // clickText returns whether a view with that text was found and clicked, so a missing
        // confirm button fails the assert.
        String confirm = remind.getString(remind.getResources().getIdentifier("button_word_confirm", "string", remind.getPackageName()));
        assertTrue("the reminder has its confirm button", AppRunner.clickText(remind, confirm));
        Activity wait = runner.runUntil("io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity", 10_000);
        assertNotNull("below it the screen waits for the rider's payment, over " + runner.top(), wait);
        runner.run(500);
        AppRunner.tap(AppRunner.find(wait, "help_btn"));
        assertNotNull("its help button opens the payment help, over " + runner.top(),
                runner.runUntil("io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpActivity", 10_000));
    }

    @Test
    public void longRidePushFinishesTheRideOnTheDriversYes() {
        String longDriver = BackendStub.addDriver(LONG_PHONE, "Lee", "Tan");
        BackendStub.approveDriver(longDriver);
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3100;
        request.pickupLng = 103.8600;
        request.destinationLat = 1.3600;
        request.destinationLng = 103.9100;
        AppRunner runner = new AppRunner();
        String rideId = AppRunner.acceptRide(runner, LONG_PHONE, longDriver, request);
        AppRunner.pickUpRider(runner, rideId);
        // "ri" carries the ride id; "de" is the text that longRideQuestion looks for to find the
        // dialog.
        BackendStub.push(longDriver, Map.of("type", "RIDE_LONG_RUNNING_CONFIRM", "t", "Long ride", "m", "Still riding?",
                "ti", "Long ride", "de", "Has the ride ended?", "ri", rideId));
        AppRunner.waitFor(runner, () -> longRideQuestion() != null, 10_000);
        Dialog ask = longRideQuestion();
        assertNotNull("the push asks the driver whether the ride has ended, over " + runner.top(), ask);
        // The positive button's id is looked up by name in the dialog's own context package.
        AppRunner.tap(ask.findViewById(ask.getContext().getResources().getIdentifier("btn_positive", "id", ask.getContext().getPackageName())));
        AppRunner.waitFor(runner, () -> status(rideId) == 70, 15_000);
        assertEquals("the driver's yes on the long-ride push finishes the ride (70)", 70, status(rideId));
        assertNotNull("and opens its result, over " + runner.top(),
                runner.runUntil("io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity", 15_000));
    }

    /** The shown dialog that asks the long-ride push's question, or null. */
    private static Dialog longRideQuestion() {
        // The shown-dialog list can still hold dialogs that have since been dismissed, so
        // isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog matches when any visible text in its window equals the push's question.
            if (dialog.isShowing() && AppRunner.visibleTexts(dialog.getWindow().getDecorView()).contains("Has the ride ended?")) return dialog;
        }
        // No showing dialog asks the question yet; waitFor keeps polling while this returns null.
        return null;
    }

    private static int status(String rideId) {
        // Reads the ride afresh on every call, so the waitFor lambdas see each status change.
        return BackendStub.ride(rideId).get("rideStatus").getAsInt();
    }

    private static String money(JsonObject ride, String key) {
        // Locale.ROOT keeps a dot as the decimal sign whatever the default locale is; 7.5 becomes
        // "7.50", matching the texts checked above.
        return String.format(Locale.ROOT, "%.2f", ride.get(key).getAsDouble());
    }
}
