package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.google.AccountChooserActivity;

/**
 * A driver whose account has a Google account linked signs in with the login screen's Google
 * button: the sign-in library opens Play services' account chooser (the stand-in), the app checks
 * the chosen account with the backend, asks for the phone, offers the phone's linked Google
 * account, and signs in with its id token, which the backend checks, to the home screen. A driver
 * who signed up with the phone alone picks a Google account that no driver has: after the OTP the
 * app offers to link it, and the backend then holds it on the driver's account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class GoogleSignInTest {

    private static final String PHONE = "+6591230501";

    private static final String EMAIL = "gina.tay@example.com";

    private static final String NEW_PHONE = "+6591230502";

    private static final String NEW_EMAIL = "hui.lim@example.com";

    private static String newDriver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        String driver = BackendStub.addDriver(PHONE, "Gina", "Tay");
        BackendStub.approveDriver(driver);
        JsonObject google = new JsonObject();
        google.addProperty("type", "google");
        google.addProperty("identifier", AccountChooserActivity.accountId(EMAIL));
        BackendStub.asDriver(driver, "POST", "/accountsvc/v1/accounts/me/identifiers", google);
        newDriver = BackendStub.addDriver(NEW_PHONE, "Hui", "Lim");
        BackendStub.approveDriver(newDriver);
    }

    @Test
    public void linkedGoogleAccountSignsIn() {
        AppRunner runner = new AppRunner();
        Activity verify = googleThenPhone(runner, EMAIL, "Gina Tay", PHONE);

        // The phone's account has this Google account linked: the app offers to sign in with it.
        Activity linked = runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivity", 10_000);
        assertNotNull("the phone's linked Google account is offered", linked);
        runner.run(500);
        assertTrue("it shows the linked account", AppRunner.composeNodes().stream()
                .anyMatch(node -> AppRunner.composeText(node).equals(AccountChooserActivity.accountId(EMAIL))));
        assertTrue("the driver signs in with it", AppRunner.composeClick(linked.getString(
                linked.getResources().getIdentifier("google", "string", linked.getPackageName()))));
        assertNotNull("the Google sign-in, whose id token the backend checks, reaches the home screen",
                runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 20_000));
    }

    @Test
    public void phoneDriverLinksNewGoogleAccount() {
        AppRunner runner = new AppRunner();
        googleThenPhone(runner, NEW_EMAIL, "Hui Lim", NEW_PHONE);
        Activity otp = runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000);
        assertNotNull("a phone-only account gets an OTP", otp);
        AppRunner.enterOtp(otp, BackendStub.otp(NEW_PHONE));
        // The link dialog's layout is known only by number: its link button is id_7f0a0591.
        AppRunner.waitFor(runner, () -> AppRunner.findInWindows("id_7f0a0591") != null, 10_000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue("the app offers to link the chosen Google account",
                offer != null && offer.isShowing() && AppRunner.visibleTexts(offer.getWindow().getDecorView()).contains(NEW_EMAIL));
        AppRunner.tap(AppRunner.findInWindows("id_7f0a0591"));
        assertNotNull("the driver reaches the home screen",
                runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 20_000));
        AppRunner.waitFor(runner, () -> linked(newDriver, NEW_EMAIL), 5_000);
        assertTrue("the backend holds the new Google account on the driver", linked(newDriver, NEW_EMAIL));
    }

    /** Starts the app signed out, signs in with the given Google account and types the phone it asks for. */
    private static Activity googleThenPhone(AppRunner runner, String email, String name, String phone) {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName chooser = new ComponentName(AccountChooserActivity.PACKAGE, AccountChooserActivity.class.getName());
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(AccountChooserActivity.ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.CAMERA);
        AccountChooserActivity.choose(email, name);

        AppRunner.locate(1.3000, 103.8500);
        runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Activity login = runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 10_000);
        assertNotNull("a signed-out driver lands on login", login);
        AppRunner.tap(AppRunner.find(login, "btn_google"));

        Activity verify = runner.runUntil("io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivity", 10_000);
        assertNotNull("the chosen Google account is checked and the phone is asked for", verify);
        View picker = AppRunner.find(verify, "countryCodePicker");
        if (picker != null) ((com.hbb20.CountryCodePicker) picker).setCountryForNameCode("SG");
        AppRunner.typeText(AppRunner.find(verify, "mvlPhoneEditText"), phone.substring(3));
        AppRunner.tap(AppRunner.find(verify, "continueButton"));
        return verify;
    }

    private static boolean linked(String driver, String email) {
        for (JsonElement id : BackendStub.driverProfile(driver).getAsJsonArray("identifiers")) {
            JsonObject o = id.getAsJsonObject();
            if ("google".equals(o.get("type").getAsString())
                    && AccountChooserActivity.accountId(email).equals(o.get("identifier").getAsString())) return true;
        }
        return false;
    }
}
