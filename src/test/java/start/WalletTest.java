/*
 * Checks that a Singapore driver can opt in to IRAS pre-filling from the wallet and that the
 * opt-in survives reopening it. It also holds the static steps that the other wallet tests chain:
 * signIn returns home, openWallet returns the balance screen, cashOut returns the PIN screen, and
 * enterPin types on it. waitAndClick and waitForCompose poll Compose nodes through AppRunner while
 * running the looper. string and id resolve resources by name in the app's package.
 * finiteComposeFrames changes a process-wide Compose factory, so every test that calls it must
 * call defaultComposeFrames afterwards.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;
import androidx.compose.ui.platform.WindowRecomposerFactory;
import androidx.compose.ui.platform.WindowRecomposerPolicy;
import androidx.compose.ui.platform.WindowRecomposer_androidKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;

/**
 * The wallet from the home screen's drawer on a stock phone: a Singapore driver opts in to IRAS
 * pre-filling, and the opt-in is kept. Its steps serve the other wallet tests, each in a class (and
 * a process) of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String SG_PHONE = "+6591230043";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * The host's part: the screens' Compose windows run without endless frame loops (a popup's
     * polling for its place on screen), which would keep Robolectric's paused looper from idling.
     */
    @Before
    public void finiteFrames() {
        finiteComposeFrames();
    }

    @After
    public void defaultFrames() {
        defaultComposeFrames();
    }

    static void finiteComposeFrames() {
        // Each window's recomposer carries NoInfiniteAnimations as its InfiniteAnimationPolicy, so
        // any infinite animation is cancelled on its first frame instead of looping.
        WindowRecomposerPolicy.INSTANCE.setFactory(view -> WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(view, new NoInfiniteAnimations(), null));
    }

    static void defaultComposeFrames() {
        // Puts back Compose's own lifecycle-aware factory.
        WindowRecomposerPolicy.INSTANCE.setFactory(WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    @Test
    public void singaporeDriverOptsInToIras() {
        String driver = BackendStub.addDriver(SG_PHONE, "Mei", "Tan");
        BackendStub.approveDriver(driver);
        AppRunner runner = new AppRunner();
        Activity home = signIn(runner, SG_PHONE, "SG");
        Activity balance = openWallet(runner, home);

        assertTrue("the balance screen offers IRAS pre-filling", waitAndClick(runner, string(balance, "iras_start_prefilling_button")));
        assertTrue("the pre-filling agreement opens", waitAndClick(runner, string(balance, "agree")));
        assertTrue("the screen shows the opt-in", waitForCompose(runner, string(balance, "home_iras_opt_in_title")));
        // The profile flag is read straight after the screen shows the opt-in, proving the tap
        // reached the backend and not only the UI.
        assertTrue("the backend keeps the opt-in", BackendStub.driverProfile(driver).get("taxPrefillingAgreed").getAsBoolean());

        // The finished balance activity is still used for the string lookup below, which needs
        // only its resources.
        balance.finish();
        runner.runUntil(home.getClass().getName(), 10_000);
        openWallet(runner, home);
        assertTrue("the opt-in is kept when the wallet opens again", waitForCompose(runner, string(balance, "home_iras_opt_in_title")));
    }

    /** Signs the driver in with the phone picker set to the driver's country; returns the home screen. */
    static Activity signIn(AppRunner runner, String phone, String country) {
        Activity login = AppRunner.openLogin(runner);
        assertNotNull("the login screen opens", login);
        com.hbb20.CountryCodePicker picker = (com.hbb20.CountryCodePicker) AppRunner.find(login, "countryCodePicker");
        picker.setCountryForNameCode(country);
        // Strips the plus sign and the picker's dialing code. For "+6591230043" with SG the code
        // is "65", so substring(3) types "91230043".
        AppRunner.typeText(AppRunner.find(login, "mvlPhoneEditText"), phone.substring(1 + picker.getSelectedCountryCode().length()));
        AppRunner.tap(AppRunner.find(login, "continueButton"));
        Activity otp = runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000);
        assertNotNull("the OTP screen opens", otp);
        AppRunner.enterOtp(otp, BackendStub.otp(phone));
        Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000);
        assertNotNull("the driver reaches the home screen, over " + runner.top(), home);
        return home;
    }

    /** Opens the drawer and taps its wallet row, which a stock phone shows; returns the screen it opens. */
    static Activity openWallet(AppRunner runner, Activity home) {
        // To open the drawer it taps each ImageButton directly under the first toolbar found; a
        // screen without a toolbar fails here with a NullPointerException.
        androidx.appcompat.widget.Toolbar toolbar = findToolbar(home.getWindow().getDecorView());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) AppRunner.tap(toolbar.getChildAt(i));
        }
        // Lets the drawer open before the wallet row's visibility is checked.
        runner.run(500);
        View wallet = AppRunner.find(home, "clWallet");
        assertEquals("the drawer shows the wallet row", View.VISIBLE, wallet.getVisibility());
        AppRunner.tap(wallet);
        Activity balance = runner.runUntil("io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity", 10_000);
        assertNotNull("the wallet row opens the balance screen, over " + runner.top(), balance);
        return balance;
    }

    /** Taps cash out, enters the amount in the sheet and confirms; returns the PIN screen. */
    static Activity cashOut(AppRunner runner, Activity balance, String amount) {
        assertTrue("the balance screen offers a cash-out", waitAndClick(runner, string(balance, "cash_out_label")));
        Dialog sheet = null;
        // Polls up to 50 times at 200 ms. The sheet is the last DialogFragment whose dialog
        // exists, and its fields are found in that dialog, because they are not in the activity's
        // own window.
        for (int i = 0; i < 50 && sheet == null; i++) {
            runner.run(200);
            for (Fragment fragment : ((FragmentActivity) balance).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) sheet = ((DialogFragment) fragment).getDialog();
            }
        }
        assertNotNull("the cash-out amount sheet opens", sheet);
        // View ids are resolved by name through the balance activity's resources, since the ids
        // live in the app's package.
        AppRunner.typeText(sheet.findViewById(id(balance, "edtAmountTransfer")), amount);
        runner.run(300);
        AppRunner.tap(sheet.findViewById(id(balance, "btnWTransferConfirm")));
        Activity pin = runner.runUntil("io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity", 10_000);
        assertNotNull("the cash-out asks for the wallet PIN, over " + runner.top(), pin);
        return pin;
    }

    /** Opens the PIN screen's keypad and types the six digits on it. */
    static void enterPin(AppRunner runner, Activity pin, String digits) {
        // Tapping the first digit box opens the keypad. Each key is then found by its text, with
        // 100 ms between keys and 1 s at the end for the PIN to be handled.
        AppRunner.tap(AppRunner.find(pin, "tvWPinFirstNumber"));
        runner.run(300);
        for (char digit : digits.toCharArray()) {
            assertTrue("the keypad has the key " + digit, AppRunner.clickText(pin, String.valueOf(digit)));
            runner.run(100);
        }
        runner.run(1000);
    }

    static double balanceOf(String driver) {
        JsonObject me = BackendStub.asDriver(driver, "GET", "balancesvc/v4/balance/me", null).getAsJsonObject();
        // Reads the stub's view of the balance, independent of what the screen shows.
        return me.get("localTotalBalance").getAsDouble();
    }

    static boolean waitAndClick(AppRunner runner, String text) {
        // Up to 100 tries at 200 ms each (about 20 s). After a hit it runs 300 ms so the click
        // takes effect. On a timeout it returns false, so the caller's assertTrue reports the
        // failure with its message.
        for (int i = 0; i < 100; i++) {
            if (AppRunner.composeClick(text)) {
                runner.run(300);
                return true;
            }
            runner.run(200);
        }
        return false;
    }

    static boolean waitForCompose(AppRunner runner, String text) {
        // Up to 50 tries at 200 ms. The match is a substring test on each node's text, so a longer
        // text that contains the wanted one also counts.
        for (int i = 0; i < 50; i++) {
            for (androidx.compose.ui.semantics.SemanticsNode node : AppRunner.composeNodes()) {
                if (AppRunner.composeText(node).contains(text)) return true;
            }
            runner.run(200);
        }
        return false;
    }

    static String string(Activity activity, String name) {
        // An unknown name gives identifier 0, and getString then throws
        // Resources.NotFoundException, so a misspelt resource name fails loudly.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Ends an endless frame loop at once, as Compose's test rule does. */
    private static final class NoInfiniteAnimations extends AbstractCoroutineContextElement implements InfiniteAnimationPolicy {
        NoInfiniteAnimations() {
            // Registering under InfiniteAnimationPolicy.Key is what lets Compose find this element
            // in the coroutine context.
            super(InfiniteAnimationPolicy.Key);
        }

        @Override
        public <R> Object onInfiniteOperation(Function1<? super Continuation<? super R>, ?> block, Continuation<? super R> continuation) {
            // Throwing CancellationException cancels the animation's coroutine quietly, instead of
            // failing the test.
            throw new CancellationException("no endless frame loops on the host");
        }
    }

    private static androidx.appcompat.widget.Toolbar findToolbar(View view) {
        // Depth-first, pre-order search of the view tree; it returns the first Toolbar met, or
        // null.
        if (view instanceof androidx.appcompat.widget.Toolbar) return (androidx.appcompat.widget.Toolbar) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
