package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * Signs in a driver the way a device would, through the app's own wiring (the Application from the
 * manifest, its component, the real screens) against the backend stand-in: splash, login as a
 * signed-out driver, phone number, OTP, home screen. A wrong OTP shows the backend's error. The
 * screens are named by class name and their views by resource name, so this compiles before the
 * screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String PHONE = "+6591234567";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        BackendStub.approveDriver(BackendStub.addDriver(PHONE, "Ann", "Lee"));
    }

    @Test
    public void phoneAndOtpSignInReachesHome() {
        AppRunner runner = new AppRunner();
        Activity otp = AppRunner.openOtp(runner, PHONE);
        assertNotNull("a signed-out driver lands on login, and the phone gets an OTP", otp);
        String code = BackendStub.otp(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        AppRunner.enterOtp(otp, wrong);
        runner.run(2_000);
        assertEquals(otp, runner.top());
        String error = otp.getString(otp.getResources().getIdentifier("login_error_message", "string", otp.getPackageName()));
        assertTrue("a wrong OTP shows the error", AppRunner.visibleTexts(otp).contains(error));

        AppRunner.enterOtp(otp, code);
        Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000);
        assertNotNull("the signed-in driver reaches the home screen", home);
    }
}
