package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.cyvenor.tada.driver.MvlDriverApplication;

import stubs.backend.BackendStub;

/**
 * An online driver on the home screen has the account put on hold by the backend: the penalty's
 * push (IMPOSE_PENALTY) shows its reason on the home screen, and the status push
 * (DRIVER_ONLINE_STATUS_CHANGE) turns the home screen offline.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String PHONE = "+6591230301";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Eve", "Ng");
        BackendStub.approveDriver(driver);
    }

    /** The online state the home screen shows (its toggle and background follow it). */
    private static boolean appOnline() {
        return ((MvlDriverApplication) RuntimeEnvironment.getApplication()).driverRepository.getOnlineState().getValue();
    }

    @Test
    public void penaltyPushesReachTheHomeScreen() {
        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.find(home, "switch_online_toggle").performClick();
        for (int i = 0; i < 50 && !BackendStub.isOnline(driver); i++) runner.run(200);
        for (int i = 0; i < 50 && !appOnline(); i++) runner.run(100);
        assertTrue("the app shows the driver online", appOnline());

        String reason = "Too many offers ignored in an hour";
        BackendStub.imposePenalty(driver, "Account on hold", reason, 60);
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            runner.run(100);
            shown = AppRunner.visibleTexts(home).contains(reason);
        }
        assertTrue("the penalty's reason shows on the home screen", shown);
        for (int i = 0; i < 50 && appOnline(); i++) runner.run(100);
        assertFalse("the home screen turns offline", appOnline());
    }
}
