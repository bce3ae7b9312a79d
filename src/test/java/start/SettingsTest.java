/*
 * Tests the settings that the home screen's drawer opens: picking a navigation app and a
 * notification sound, the personal info name and email screens, biometric sign-in setup, and a
 * language change that restarts the app. Each test makes a fresh AppRunner and signs in the one
 * driver approved in standIns, through openSettings. It then checks what the app stored in its
 * preference or application locales, or what the next screen shows. Helpers find rows in the sound
 * list and views inside dialog fragments' windows by resource id names resolved at run time.
 * ShadowBiometricSensor replaces the system biometric prompt for the whole class, and the
 * biometric test answers that prompt with touch().
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.cyvenor.tada.driver.MvlDriverApplication;
import io.cyvenor.tada.driver.model.type.NavigationType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import stubs.backend.BackendStub;

/**
 * The drawer's settings row opens the settings, where the driver picks the navigation app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBiometricSensor.class)
public class SettingsTest {

    /**
     * Every test in the class signs in with this one number.
     */
    private static final String PHONE = "+6591230601";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        BackendStub.approveDriver(BackendStub.addDriver(PHONE, "Sam", "Lim"));
    }

    /**
     * Signs in and opens the settings through the drawer; the asserts fail the calling test early,
     * so callers always get a non-null settings activity back.
     */
    private static Activity openSettings(AppRunner runner) {
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.openDrawerItem(runner, home, "title_menu_setting");
        Activity settings = runner.runUntil("io.cyvenor.tada.driver.ui.setting.SettingActivity", 10_000);
        assertNotNull("the drawer opens the settings, over " + runner.top(), settings);
        return settings;
    }

    /**
     * Builds on openSettings; the 500 ms run lets the personal info list fill before callers look
     * for its rows.
     */
    private static Activity openPersonalInfo(AppRunner runner) {
        Activity settings = openSettings(runner);
        AppRunner.tap(AppRunner.find(settings, "personal_info_btn"));
        Activity info = runner.runUntil("io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity", 10_000);
        assertNotNull("the row opens the personal info, over " + runner.top(), info);
        runner.run(500);
        return info;
    }

    @Test
    public void pickedNavigationAppIsKept() {
        // Installs a package under the navigation type's package name in the shadow package
        // manager, so the app finds that navigation app on the device.
        PackageInfo waze = new PackageInfo();
        waze.packageName = NavigationType.WAZE.getPkg();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(waze);
        AppRunner runner = new AppRunner();
        Activity settings = openSettings(runner);

        AppRunner.tap(AppRunner.find(settings, "favorite_navigation_btn"));
        Activity navigation = runner.runUntil("io.cyvenor.tada.driver.ui.gps.FavoriteNavigationActivity", 10_000);
        assertNotNull("the row opens the navigation apps, over " + runner.top(), navigation);
        runner.run(500);
        // The entry's label is resolved by resource name; composeClick returns whether a Compose
        // node with that text was clicked.
        String wazeName = navigation.getString(navigation.getResources().getIdentifier("waze_navigation", "string", navigation.getPackageName()));
        assertTrue("the screen lists Waze", AppRunner.composeClick(wazeName));
        runner.run(500);
        // Checks the app's stored preference rather than the screen, so the pick is known to be
        // kept.
        assertEquals("the pick is kept", NavigationType.WAZE, ((MvlDriverApplication) RuntimeEnvironment.getApplication()).preference.getFavoriteNavigation());
    }

    @Test
    public void pickedNotificationSoundIsKept() {
        AppRunner runner = new AppRunner();
        Activity settings = openSettings(runner);
        // The chime's label is resolved up front and used both to pick it and later to find its
        // row.
        String chime = settings.getString(settings.getResources().getIdentifier("setting_notification_sound_chime", "string", settings.getPackageName()));

        AppRunner.tap(AppRunner.find(settings, "btn_notification_sound"));
        Activity sounds = runner.runUntil("io.cyvenor.tada.driver.ui.sound.NotificationSoundActivity", 10_000);
        assertNotNull("the row opens the notification sounds, over " + runner.top(), sounds);
        runner.run(300);
        assertTrue("the screen lists the chime", AppRunner.clickText(sounds, chime));
        runner.run(300);
        // Leaving the screen and opening it again shows the check comes from the stored pick, not
        // from the first screen's own state.
        sounds.onBackPressed();
        assertNotNull("back returns to the settings", runner.runUntil("io.cyvenor.tada.driver.ui.setting.SettingActivity", 5_000));

        // The tap goes to the same settings activity, which stayed beneath the sounds screen.
        AppRunner.tap(AppRunner.find(settings, "btn_notification_sound"));
        sounds = runner.runUntil("io.cyvenor.tada.driver.ui.sound.NotificationSoundActivity", 10_000);
        runner.run(300);
        View row = rowOf(sounds, chime);
        assertNotNull("the sounds show again", row);
        // The row's check icon is visible only on the selected sound.
        assertEquals("the chime is the checked sound", View.VISIBLE,
                row.findViewById(sounds.getResources().getIdentifier("iv_check", "id", sounds.getPackageName())).getVisibility());
    }

    /** The list row (the recycler's child) that shows the text. */
    private static View rowOf(Activity activity, String text) {
        // find can return null; the loop condition guards that case, and the method then returns
        // null.
        RecyclerView list = (RecyclerView) AppRunner.find(activity, "rv_notification_sound");
        // Only rows the recycler has attached are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView sound = row.findViewById(activity.getResources().getIdentifier("tv_sound", "id", activity.getPackageName()));
            // contentEquals compares against whatever CharSequence type the text view holds.
            if (sound != null && text.contentEquals(sound.getText())) return row;
        }
        return null;
    }

    @Test
    public void nameScreenShowsTheNameAndSupportContact() {
        AppRunner runner = new AppRunner();
        Activity info = openPersonalInfo(runner);
        assertTrue("the name row shows the backend's name: " + AppRunner.visibleTexts(info), AppRunner.clickText(info, "Sam Lim"));
        Activity name = runner.runUntil("io.cyvenor.tada.driver.ui.setting.ChangeNameActivity", 10_000);
        assertNotNull("the name row opens the name screen, over " + runner.top(), name);
        // The support contact loads after the screen opens: the loop polls up to 25 times 200 ms,
        // about 5 s of run time, and stops at the first non-empty text; if none arrives, contact
        // stays false and the assert below fails.
        boolean contact = false;
        for (int i = 0; i < 25 && !contact; i++) {
            runner.run(200);
            contact = String.valueOf(((android.widget.TextView) AppRunner.find(name, "desc_contact_TV")).getText()).length() > 0;
        }
        // The first and last names must show as separate texts.
        assertTrue("the screen shows the name: " + AppRunner.visibleTexts(name), AppRunner.visibleTexts(name).containsAll(java.util.List.of("Sam", "Lim")));
        assertTrue("and support's contact, where a name change is asked for: " + AppRunner.visibleTexts(name), contact);
    }

    @Test
    public void changedEmailClosesOnItsOkButton() {
        AppRunner runner = new AppRunner();
        Activity info = openPersonalInfo(runner);
        // The driver scrolls the list down to the email row.
        ((RecyclerView) AppRunner.find(info, "list")).scrollToPosition(2);
        runner.run(500);
        // The email row is matched by the app's own "email" label, resolved by name.
        assertTrue("the email row shows: " + AppRunner.visibleTexts(info), AppRunner.clickText(info, info.getString(info.getResources().getIdentifier("email", "string", info.getPackageName()))));
        Activity verify = runner.runUntil("io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivity", 10_000);
        assertNotNull("the email row opens the email screen, over " + runner.top(), verify);
        runner.run(500);
        AppRunner.typeText(AppRunner.find(verify, "emailEdit"), "sam.lim@example.com");
        AppRunner.tap(AppRunner.find(verify, "completeButton"));
        runner.run(500);
        // Saving the email raises a confirm dialog, the latest one shown; its positive button
        // sends the change.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRunner.tap(confirm.findViewById(verify.getResources().getIdentifier("btnPositive", "id", verify.getPackageName())));
        View changed = AppRunner.find(verify, "emailLabel");
        // The email label shows once the backend has taken the new address.
        AppRunner.waitFor(runner, changed::isShown, 10_000);
        assertTrue("the backend takes the new email", changed.isShown());
        // After the change, the same complete button acts as OK; the 1.5 s run gives the screen
        // time to switch before the second tap.
        runner.run(1_500);
        AppRunner.tap(AppRunner.find(verify, "completeButton"));
        runner.run(500);
        // isFinishing is true once the screen has called finish, which is the test's sign that it
        // closed.
        assertTrue("its OK button then closes the screen", verify.isFinishing());
    }

    @Test
    public void biometricSettingCompletes() {
        // The shadow reports strong biometrics that can authenticate, so the settings show the
        // biometric row.
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager shadow = Shadow.extract(biometrics);
        shadow.setCanAuthenticate(true);
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        AppRunner runner = new AppRunner();
        Activity settings = openSettings(runner);

        View row = AppRunner.find(settings, "biometric_setting_button");
        assertEquals("the settings offer biometric sign-in", View.VISIBLE, row.getVisibility());
        AppRunner.tap(row);
        runner.run(500);
        // The recommendation sheet is a dialog fragment, so its button is looked up in the
        // fragment's dialog window.
        View setUp = dialogView((FragmentActivity) settings, "biometricButton");
        assertNotNull("the recommendation sheet shows", setUp);
        AppRunner.tap(setUp);
        runner.run(500);
        // The driver's finger on the sensor.
        assertTrue("the biometric prompt shows", ShadowBiometricSensor.touch());
        Activity finished = runner.runUntil("io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivity", 10_000);
        assertNotNull("the key is set up, the token stored and the finished screen shows, over " + runner.top(), finished);
        // Read straight from the preference store to show the token was saved, beyond the finished
        // screen opening.
        assertNotNull("the encrypted long refresh token is stored",
                ((MvlDriverApplication) RuntimeEnvironment.getApplication()).preference.getCryptoLongRefreshToken());
    }

    @Test
    public void languageChangeRestartsTheAppInJapanese() {
        // Arms the runner to start the app again after it ends its process during the language
        // change.
        AppRunner.restartOnExit();
        // A driver who has let the app draw over others, so the restarted splash goes straight home.
        ShadowSettings.setCanDrawOverlays(true);
        AppRunner runner = new AppRunner();
        Activity settings = openSettings(runner);

        AppRunner.tap(AppRunner.find(settings, "language_label_text"));
        runner.run(500);
        RecyclerView languages = (RecyclerView) dialogView((FragmentActivity) settings, "recyclerView");
        assertNotNull("the language sheet shows", languages);
        // The enum's ordinal is used as the adapter position, which relies on the sheet listing
        // the languages in AppLocale's order. Scrolling first makes sure that position's holder is
        // bound; findViewHolderForAdapterPosition returns null for an unbound position.
        languages.scrollToPosition(app.models.AppLocale.JA.ordinal());
        runner.run(200);
        AppRunner.tap(languages.findViewHolderForAdapterPosition(app.models.AppLocale.JA.ordinal()).itemView);
        runner.run(200);
        // The language pick raises a confirm dialog, and its positive button applies the change.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRunner.tap(confirm.findViewById(settings.getResources().getIdentifier("btn_positive", "id", settings.getPackageName())));
        // The app stores the language and ends its process; the launcher starts it again.
        Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 20_000);
        assertNotNull("the restarted app comes back to the home screen, over " + runner.top(), home);
        // The language is read from the platform's application locales, where the app keeps its
        // choice across the restart; the first entry must be Japanese.
        assertEquals("the restarted app has taken Japanese as its language", Locale.JAPANESE.getLanguage(),
                RuntimeEnvironment.getApplication().getSystemService(android.app.LocaleManager.class).getApplicationLocales().get(0).getLanguage());
    }

    /** The view with the id name in the window of the activity's dialog fragment, or null. */
    private static View dialogView(FragmentActivity activity, String idName) {
        // The id is resolved once by name and then searched for in every dialog fragment.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // Fragments that are not dialog fragments, or that have no dialog, are skipped; the first
        // dialog holding the id wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            View view = dialog == null ? null : dialog.findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
