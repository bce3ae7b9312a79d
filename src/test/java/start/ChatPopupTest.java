package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.chat.ChatServer;

/**
 * A rider writes while the driver is on the driving screen, with no open chat: the chat server
 * stand-in sends the message by push, and the chat popup shows it over the driving screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPopupTest {

    private static final String PHONE = "+6591230071";
    /** The app id the app initializes its chat client with. */
    private static final String APP_ID = "YOUR_SENDBIRD_APP_ID";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Eve", "Tan");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void riderMessageRaisesPopupOnDrivingScreen() {
        AppRunner runner = new AppRunner();
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        String rideId = AppRunner.acceptRide(runner, PHONE, driver, request);
        assertNotNull("the driving screen opens", runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000));
        runner.run(2000);

        ChatServer chat = StandIns.chat();
        String chatUrl = BackendStub.ride(rideId).get("chatUrl").getAsString();
        String chatUser = BackendStub.driverProfile(driver).get("phone").getAsString();
        chat.createChannel(APP_ID, chatUrl, rideId, chatUser, "rider-2");
        chat.setNickname(APP_ID, "rider-2", "Rita");
        chat.postMessage(APP_ID, chatUrl, "rider-2", "I'm at the gate");

        Activity popup = runner.runUntil("io.cyvenor.tada.driver.ui.chat.ChatDialogActivity", 10_000);
        assertNotNull("the pushed message opens the chat popup, over " + runner.top(), popup);
        runner.run(500);
        List<String> shown = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue("the popup shows the rider's message: " + shown, shown.contains("I'm at the gate"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
