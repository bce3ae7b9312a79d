package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Application application = RuntimeEnvironment.getApplication();
        // A driver who has allowed location, notifications and the camera, as the home screen needs.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CAMERA);
        AppRunner runner = new AppRunner();
        runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        Activity login = runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 10_000);
        assertNotNull("a signed-out driver lands on login", login);
        // The driver picks Singapore in the country picker, then types the number.
        ((com.hbb20.CountryCodePicker) find(login, "countryCodePicker")).setCountryForNameCode("SG");
        enterText(find(login, "mvlPhoneEditText"), PHONE.substring(3));
        find(login, "continueButton").performClick();

        Activity otp = runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000);
        assertNotNull("the phone gets an OTP", otp);
        String code = BackendStub.otp(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        enterText(find(otp, "pinView"), wrong);
        find(otp, "continueButton").performClick();
        runner.run(2_000);
        assertEquals(otp, runner.top());
        String error = otp.getString(otp.getResources().getIdentifier("login_error_message", "string", otp.getPackageName()));
        assertTrue("a wrong OTP shows the error", AppRunner.visibleTexts(otp).contains(error));

        enterText(find(otp, "pinView"), code);
        find(otp, "continueButton").performClick();
        Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000);
        assertNotNull("the signed-in driver reaches the home screen", home);
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("view " + idName + " on " + activity.getClass().getSimpleName(), view);
        return view;
    }

    private static void enterText(View view, String text) {
        EditText edit = firstEditText(view);
        assertNotNull("a text field in " + view, edit);
        edit.setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
