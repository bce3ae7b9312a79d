package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * Signs in a driver the way a device would, through the app's own wiring (the Application from the
 * manifest, its component, the real screens) against the backend stand-in: splash, login as a
 * signed-out driver, phone number, OTP, home screen. A wrong OTP shows the backend's error; login
 * opens on the country where the phone is, and shows a refused OTP request's message. The
 * screens are named by class name and their views by resource name, so this compiles before the
 * screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String PHONE = "+6591234567";
    private static final String NEW_PHONE = "+6598765432";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        // The approved driver added here is the one every test signs in as with PHONE.
        BackendStub.approveDriver(BackendStub.addDriver(PHONE, "Ann", "Lee"));
    }

    @Test
    public void phoneAndOtpSignInReachesHome() {
        AppRunner runner = new AppRunner();
        Activity otp = AppRunner.openOtp(runner, PHONE);
        assertNotNull("a signed-out driver lands on login, and the phone gets an OTP", otp);
        String code = BackendStub.otp(PHONE);
        // Picks a code that always differs from the real one: a real code of 000000 gives 111111,
        // and any other real code gives 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        AppRunner.enterOtp(otp, wrong);
        // After two seconds, a rejected code must still leave the OTP screen on top.
        runner.run(2_000);
        assertEquals(otp, runner.top());
        // The expected error text is looked up by resource name, so the check follows the app's
        // own strings.
        String error = otp.getString(otp.getResources().getIdentifier("login_error_message", "string", otp.getPackageName()));
        assertTrue("a wrong OTP shows the error", AppRunner.visibleTexts(otp).contains(error));

        AppRunner.enterOtp(otp, code);
        Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000);
        assertNotNull("the signed-in driver reaches the home screen", home);
        View rental = AppRunner.find(home, "approved_hourly_rental_layout");
        // Waits up to five seconds for the rental layout to hide, so the per-row checks below read
        // a settled screen.
        AppRunner.waitFor(runner, () -> !rental.isShown(), 5_000);
        for (String row : List.of("approved_hourly_rental_layout", "approved_hourly_rental_title_text", "approved_hourly_rental_image")) {
            assertFalse("a driver with no hourly-rental approval sees no " + row, AppRunner.find(home, row).isShown());
        }
    }

    @Test
    public void homeTooltipAndDrawerCloseAndTheProfilePictureOpensPersonalInfo() {
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        View tooltip = AppRunner.find(home, "online_toggle_tooltip_layout");
        AppRunner.waitFor(runner, tooltip::isShown, 5_000);
        assertTrue("a new approved driver's home shows the online toggle's tooltip", tooltip.isShown());
        AppRunner.tap(AppRunner.find(home, "online_toggle_tooltip_close_button"));
        AppRunner.waitFor(runner, () -> !tooltip.isShown(), 5_000);
        assertFalse("its close icon closes it", tooltip.isShown());

        AppRunner.openDrawer(runner, home);
        assertTrue("the toolbar's button opens the drawer", AppRunner.drawerOpen(home));
        AppRunner.tap(AppRunner.find(home, "layout_exit"));
        AppRunner.settle(runner, home);
        assertFalse("the drawer's exit row closes it", AppRunner.drawerOpen(home));

        AppRunner.openDrawer(runner, home);
        AppRunner.tap(AppRunner.find(home, "profileImageLayout"));
        assertNotNull("the drawer's profile picture opens the personal info, over " + runner.top(),
                runner.runUntil("io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity", 10_000));
    }

    @Test
    public void loginOffersThePhonesCountryAndShowsARefusedOtp() {
        // The device's location fix is set before the runner and the login screen are made;
        // Singapore's coordinates are what the picker is expected to settle on as SG below.
        AppRunner.locate(1.3000, 103.8500);
        AppRunner runner = new AppRunner();
        Activity login = AppRunner.openLogin(runner);
        com.hbb20.CountryCodePicker picker = (com.hbb20.CountryCodePicker) AppRunner.find(login, "countryCodePicker");
        AppRunner.waitFor(runner, () -> "SG".equals(picker.getSelectedCountryNameCode()), 10_000);
        assertTrue("a phone in Singapore opens login on Singapore's code", AppRunner.visibleTexts(login).stream().anyMatch(t -> t.contains("+65")));

        // A new driver gets the code wrong five times; the backend refuses to send another.
        AppRunner.typeText(AppRunner.find(login, "mvlPhoneEditText"), NEW_PHONE.substring(3));
        AppRunner.tap(AppRunner.find(login, "continueButton"));
        Activity otp = runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000);
        String wrong = BackendStub.otp(NEW_PHONE).equals("000000") ? "111111" : "000000";
        // Five wrong entries, each given a second to reach the backend, use up the new number's
        // attempts.
        for (int i = 0; i < 5; i++) {
            AppRunner.enterOtp(otp, wrong);
            runner.run(1_000);
        }
        // Going back must return the same login activity instance, and tapping continue there then
        // makes a fresh OTP request, which the backend refuses.
        otp.onBackPressed();
        assertEquals(login, runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 5_000));
        AppRunner.tap(AppRunner.find(login, "continueButton"));
        String refused = "Too many wrong codes. Please try again later";
        AppRunner.waitFor(runner, () -> refused.equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("the refused OTP request shows the backend's message", refused, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsAndSettingRowsShowTheirWords() {
        AppRunner runner = new AppRunner();
        Activity login = AppRunner.openLogin(runner);
        // Walks the whole window from its decor view; an empty list means every visible button
        // shows text.
        assertEquals("the login screen's buttons have words", List.of(), wordless(login.getWindow().getDecorView(), new ArrayList<>()));
        // A separate runner signs in for the settings half of the test.
        AppRunner again = new AppRunner();
        Activity home = AppRunner.signIn(again, PHONE);
        AppRunner.openDrawerItem(again, home, "title_menu_setting");
        Activity settings = again.top();
        assertEquals("io.cyvenor.tada.driver.ui.setting.SettingActivity", settings.getClass().getName());
        assertEquals("each settings row has its title", List.of(), wordless(settings.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Resource names of the visible buttons and setting rows that show no text. */
    private static List<String> wordless(View view, List<String> found) {
        // An invisible view ends the walk at that point, so nothing inside a hidden group is
        // reported.
        if (view.getVisibility() != View.VISIBLE) return found;
        CharSequence text = null;
        // Any Button subclass counts, including CheckBox and Switch, which the framework derives
        // from Button.
        boolean labelled = view instanceof Button;
        if (labelled) text = ((Button) view).getText();
        if (view instanceof io.cyvenor.tada.driver.ui.component.SettingMenuButton) {
            labelled = true;
            text = ((io.cyvenor.tada.driver.ui.component.SettingMenuButton) view).getText();
        }
        // Text that is only whitespace counts as none: a label of two spaces trims to empty and is
        // reported.
        if (labelled && (text == null || text.toString().trim().isEmpty())) {
            // Views without an id are named by their class, so buttons with no id still show up in
            // the failure message.
            found.add(view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId()));
        }
        // A settings row's own text stands for the whole row, so its inner views are not walked
        // and its parts are not reported a second time.
        if (view instanceof ViewGroup && !(view instanceof io.cyvenor.tada.driver.ui.component.SettingMenuButton)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wordless(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
