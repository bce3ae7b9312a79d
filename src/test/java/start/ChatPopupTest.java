package start;

import static org.junit.Assert.assertEquals;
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
 * A rider writes while the driver is on the driving screen, with no open chat: the device token
 * that the push service hands the app reaches the chat server stand-in, which sends the message by
 * push, and the driving screen's chat popup shows it.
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
        // The push service hands the app its device token at its first start.
        StandIns.newDeviceToken("device-" + driver);
        BackendStub.RideRequest request = new BackendStub.RideRequest();
        request.pickupLat = 1.3000;
        request.pickupLng = 103.8500;
        request.destinationLat = 1.3500;
        request.destinationLng = 103.9000;
        String rideId = AppRunner.acceptRide(runner, PHONE, driver, request);
        Activity driving = runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000);
        assertNotNull("the driving screen opens", driving);
        ChatServer chat = StandIns.chat();
        String chatUrl = BackendStub.ride(rideId).get("chatUrl").getAsString();
        String chatUser = BackendStub.driverProfile(driver).get("phone").getAsString();
        chat.createChannel(APP_ID, chatUrl, rideId, chatUser, "rider-2");
        chat.setNickname(APP_ID, "rider-2", "Rita");

        // The driver looks at the ride's chat (signed in to the chat server there) and goes back.
        runner.run(2000);
        AppRunner.tap(AppRunner.find(driving, "msg_btn"));
        Activity chatScreen = runner.runUntil("io.cyvenor.tada.driver.ui.chat.ChatActivity", 10_000);
        assertNotNull("the chat opens, over " + runner.top(), chatScreen);
        runner.run(3000);
        chatScreen.onBackPressed();
        assertEquals("back on the driving screen", driving, runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000));
        for (int i = 0; i < 50 && chat.isConnected(APP_ID, chatUser); i++) runner.run(200);

        chat.postMessage(APP_ID, chatUrl, "rider-2", "I'm at the gate");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 50 && shown.stream().noneMatch(text -> text.contains("I'm at the gate")); i++) {
            runner.run(200);
            shown.clear();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), shown);
        }
        assertTrue("the pushed message shows in the chat popup over the driving screen: " + shown,
                shown.stream().anyMatch(text -> text.contains("I'm at the gate")));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
