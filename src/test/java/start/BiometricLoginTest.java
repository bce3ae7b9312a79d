/*
 * Runs a biometric enrol, a logout and a relaunch under Robolectric with a shadowed biometric
 * sensor. The test makes BiometricManager report a strong authenticator, signs in, and walks the
 * settings through the enrol dialog and the finished screen. It then logs out from personal info
 * and closes every activity. It relaunches through the package's launch intent and polls
 * ShadowBiometricSensor until a touch succeeds. It expects the splash on top at that moment and
 * the receiving screen after it. The dialogView helper reaches views that live in a dialog
 * fragment's own window.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowSettings;

import stubs.backend.BackendStub;

/**
 * A driver who turned on biometric sign-in in the settings logs out; the next start of the app
 * asks for the finger instead of the phone and signs the driver in with the stored long refresh
 * token, which the backend checks, to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBiometricSensor.class)
public class BiometricLoginTest {

    private static final String PHONE = "+6591230503";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        BackendStub.approveDriver(BackendStub.addDriver(PHONE, "Mei", "Ong"));
    }

    @Test
    public void biometricDriverSignsInWithTheFinger() {
        // The sensor shadow is set before the app starts, so every later biometric check in this
        // run sees a usable strong authenticator.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // A driver who has let the app draw over others, so the splash goes straight home.
        ShadowSettings.setCanDrawOverlays(true);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.openDrawerItem(runner, home, "title_menu_setting");
        Activity settings = runner.runUntil("io.cyvenor.tada.driver.ui.setting.SettingActivity", 10_000);
        assertNotNull("the drawer opens the settings", settings);
        AppRunner.tap(AppRunner.find(settings, "biometric_setting_button"));
        // Each short run lets the main looper handle the tap and show the next dialog before its
        // views are looked up.
        runner.run(500);
        // The enrol button sits in a dialog fragment's window rather than the activity's view
        // tree, so it is found through dialogView instead of AppRunner.find.
        AppRunner.tap(dialogView((FragmentActivity) settings, "biometricButton"));
        runner.run(500);
        assertTrue("the biometric prompt shows for the setting", ShadowBiometricSensor.touch());
        Activity finished = runner.runUntil("io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivity", 10_000);
        assertNotNull("biometric sign-in is turned on", finished);
        AppRunner.tap(AppRunner.find(finished, "confirmButton"));
        runner.run(500);

        // The settings activity found earlier is reused after the finished screen's confirm, so
        // its personal info button is tapped directly.
        AppRunner.tap(AppRunner.find(settings, "personal_info_btn"));
        Activity info = runner.runUntil("io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity", 10_000);
        assertNotNull("the personal info opens", info);
        AppRunner.tap(AppRunner.find(info, "logoutButton"));
        assertNotNull("the driver is logged out", runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 10_000));
        // Closing every activity makes the next launch a fresh start instead of a return to the
        // login screen.
        runner.closeAll();

        Application application = RuntimeEnvironment.getApplication();
        runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // A one-element array lets the lambda record each touch result, because a captured local
        // must be effectively final. The last result is kept for the assertion.
        boolean[] touched = new boolean[1];
        AppRunner.waitFor(runner, () -> touched[0] = ShadowBiometricSensor.touch(), 10_000);
        assertTrue("the start asks for the finger, over " + runner.top(), touched[0]);
        // The splash must still be on top when the finger is accepted, which shows the prompt came
        // before any phone login screen.
        assertEquals("and not for the phone", "io.cyvenor.tada.driver.ui.SplashActivity", runner.top().getClass().getName());
        assertNotNull("the finger signs the driver in to the home screen",
                runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 20_000));
    }

    /** The view with the id name in the window of the activity's dialog fragment, or null. */
    private static View dialogView(FragmentActivity activity, String idName) {
        // The id is resolved by its resource name in the app's package, so callers pass names as
        // they do with AppRunner.find.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments that are not dialog fragments, and dialog fragments whose dialog is null,
            // are skipped. The first match in fragment-manager order is returned.
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            View view = dialog == null ? null : dialog.findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
