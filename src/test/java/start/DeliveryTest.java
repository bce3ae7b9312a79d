package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/**
 * A signed-in online driver is offered a delivery ride and accepts it; on the delivery screen two
 * swipes take the driver to the sender, the pick-up form takes the parcel and the drop-off form
 * that follows hands it over; the receiver pays its price in cash: the backend's parcel goes 20, 30, 40,
 * 150, 200, the ride finishes paid, the delivery screen shows its finish dialog and then the
 * delivery's earning screen, whose button goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    private static final String PHONE = "+6591230061";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Dee", "Lim");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void onlineDriverDeliversOfferedParcel() {
        // 0.001° south and 0.001° west of the pick-up at 1.3000, 103.8500, set before sign-in.
        AppRunner.locate(1.2990, 103.8490);
        // Locked, as in RideOfferTest: Robolectric's keyguard fails the offer screen's null dismiss callback.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        // Gives the toggle up to 50 × 200 ms = 10 s to reach the backend.
        for (int i = 0; i < 50 && !BackendStub.isOnline(driver); i++) runner.run(200);
        assertTrue("the driver is online at the backend", BackendStub.isOnline(driver));

        BackendStub.DeliveryRequest request = new BackendStub.DeliveryRequest();
        request.driverUuid = driver;
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.dropoffLat = 1.3200;
        request.dropoffLng = 103.8700;
        // The request names 12.5 as the parcel's price and creditcard as its payment method.
        request.parcelPrice = 12.5;
        request.paymentMethod = "creditcard";
        String rideId = BackendStub.dispatchDelivery(request);
        Activity offer = runner.runUntil("io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity", 15_000);
        assertNotNull("the offer screen opens, over " + runner.top(), offer);
        // The offer screen opens before its card shows, so the accept button itself is polled for.
        for (int i = 0; i < 50 && AppRunner.find(offer, "accept_button") == null; i++) runner.run(200);
        assertNotNull("the offer shows the delivery card", AppRunner.find(offer, "accept_button"));
        AppRunner.tap(AppRunner.find(offer, "accept_button"));
        Activity delivery = runner.runUntil("io.cyvenor.tada.driver.ui.delivery.DeliveryActivity", 10_000);
        assertNotNull("the delivery screen opens, over " + runner.top(), delivery);
        // Read right after the delivery screen opens, so the acceptance must already be at the
        // backend by then.
        assertEquals("the ride is assigned (40)", 40, rideStatus(rideId));
        assertEquals("and so is its parcel (20)", 20, parcelStatus(rideId));

        runner.run(2000);
        swipe(runner, delivery);
        // Polls only while the parcel is still at 20, so any other value ends the wait and the
        // assertion reports it.
        for (int i = 0; i < 50 && parcelStatus(rideId) == 20; i++) runner.run(200);
        assertEquals("a swipe sets off to the sender (30)", 30, parcelStatus(rideId));
        runner.run(2000);
        swipe(runner, delivery);
        Activity pickUp = runner.runUntil("io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivity", 10_000);
        assertNotNull("a second swipe opens the pick-up form, over " + runner.top(), pickUp);
        // Not polled: the wait for the form to open has already passed, so the status must be 40
        // by then.
        assertEquals("at the sender (40)", 40, parcelStatus(rideId));

        runner.run(2000);
        AppRunner.tap(AppRunner.find(pickUp, "positive_radio"));
        runner.run(500);
        // The positive choice raises a popup window, not a dialog, so its confirm button is found
        // in Robolectric's latest popup window.
        AppRunner.tap(byId(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "confirm_button"));
        confirmWithoutSignature(runner, pickUp);
        for (int i = 0; i < 50 && parcelStatus(rideId) == 40; i++) runner.run(200);
        assertEquals("the parcel is picked up (150)", 150, parcelStatus(rideId));
        // The pick-up form leaves the top once the parcel is taken; this waits on that instead of
        // on the ride's status.
        for (int i = 0; i < 50 && runner.top() == pickUp; i++) runner.run(200);
        assertEquals("the ride is under way (60)", 60, rideStatus(rideId));
        Activity dropOff = runner.top();
        // The drop-off form is a second instance of the same form class, so the identity check
        // against pickUp is what tells the two forms apart.
        assertTrue("the drop-off form follows", dropOff != pickUp
                && dropOff.getClass().getName().equals("io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivity"));

        runner.run(2000);
        confirmWithoutSignature(runner, dropOff);
        Activity payment = runner.runUntil("io.cyvenor.tada.driver.ui.delivery.DeliverySelectPaymentActivity", 10_000);
        assertNotNull("the receiver's price opens the payment choice, over " + runner.top(), payment);
        runner.run(1000);
        // Taps the first laid-out row of the payment list; the dialog it raises is then checked
        // for the yes button.
        AppRunner.tap(((RecyclerView) AppRunner.find(payment, "payment_recycler_view")).getChildAt(0));
        runner.run(500);
        View collect = byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btnPositive");
        assertEquals("the button that collects the cash reads yes",
                delivery.getString(delivery.getResources().getIdentifier("alert_yes", "string", delivery.getPackageName())),
                ((android.widget.TextView) collect).getText().toString());
        AppRunner.tap(collect);
        // Polls while the ride is still 60; payment settles the parcel, the ride and its pay
        // status, which are all checked after this one wait.
        for (int i = 0; i < 50 && rideStatus(rideId) == 60; i++) runner.run(200);
        assertEquals("the receiver pays cash and the parcel is delivered (200)", 200, parcelStatus(rideId));
        assertEquals("the delivery ride is finished (70)", 70, rideStatus(rideId));
        assertEquals("and paid (20)", 20, BackendStub.ride(rideId).get("payStatus").getAsInt());

        String message = delivery.getString(delivery.getResources().getIdentifier("finished_ride_message", "string", delivery.getPackageName()));
        View finished = null;
        // Other dialogs can be the latest one for a while, so each round checks that the showing
        // latest dialog has a tvMessage whose text equals the app's finished_ride_message string.
        for (int i = 0; i < 50 && finished == null; i++) {
            runner.run(200);
            android.app.Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && byId(latest.getWindow().getDecorView(), "tvMessage") instanceof android.widget.TextView
                    && message.contentEquals(((android.widget.TextView) byId(latest.getWindow().getDecorView(), "tvMessage")).getText())) {
                finished = latest.getWindow().getDecorView();
            }
        }
        assertNotNull("the paid ride's finish dialog shows, over " + runner.top(), finished);

        AppRunner.tap(byId(finished, "btn_positive"));
        Activity complete = runner.runUntil("io.cyvenor.tada.driver.ui.delivery.DeliveryBalanceCompleteActivity", 10_000);
        assertNotNull("the delivery's earning screen follows, over " + runner.top(), complete);
        runner.run(1000);
        // "1/1" is one parcel delivered out of one.
        assertEquals("it counts the parcel delivered", "1/1",
                ((android.widget.TextView) AppRunner.find(complete, "deliveryFinalRecordText")).getText().toString());
        AppRunner.tap(AppRunner.find(complete, "confirmButton"));
        Activity home2 = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 10_000);
        assertNotNull("its button goes back home, over " + runner.top(), home2);
    }

    /** Taps the form's main button and skips the optional signature. */
    private static void confirmWithoutSignature(AppRunner runner, Activity form) {
        // The form's main button raises the signature dialog, which is the latest dialog after the
        // 500 ms run.
        AppRunner.tap(AppRunner.find(form, "next_button"));
        runner.run(500);
        AppRunner.tap(byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "skip_button"));
    }

    /** Drags the swipe button's thumb to the end of its track. */
    private static void swipe(AppRunner runner, Activity screen) {
        // The touches go to the track container, not the thumb.
        View track = AppRunner.find(screen, "cl_swipe_button_container");
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t; down lands at (1, 1), and the move and up land
        // at x equal to the track's width, so the thumb travels the whole track.
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, track.getWidth(), 1, 0));
        // The 100 ms run between the move and the up lets the button follow the drag before it is
        // released.
        runner.run(100);
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, track.getWidth(), 1, 0));
    }

    private static View byId(View root, String idName) {
        // The name is resolved against the root's resources and its context's package, so this
        // works the same on activities, dialogs and popup windows.
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    private static int rideStatus(String rideId) {
        // Read from the backend stub on each call, so polling loops see each new value.
        return BackendStub.ride(rideId).get("rideStatus").getAsInt();
    }

    /** The backend's status of the ride's (only) parcel. */
    private static int parcelStatus(String rideId) {
        // Takes the first entry of the ride's deliveries; get(0) throws if the list is empty.
        return BackendStub.deliveryRide(rideId).getAsJsonArray("deliveries").get(0).getAsJsonObject().get("status").getAsInt();
    }
}
