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
 * The wallet from the home screen's drawer on a stock phone: a Cambodian driver sets a wallet PIN
 * and cashes out with it, a Thai driver tops up by the bank transfer the balance screen offers,
 * and a Singapore driver opts in to IRAS pre-filling.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String KH_PHONE = "+85512300041";

    private static final String TH_PHONE = "+66812300042";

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
        WindowRecomposerPolicy.INSTANCE.setFactory(view -> WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(view, new NoInfiniteAnimations(), null));
    }

    @After
    public void defaultFrames() {
        WindowRecomposerPolicy.INSTANCE.setFactory(WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    @Test
    public void cambodianDriverSetsPinAndCashesOut() {
        String driver = BackendStub.addDriver(KH_PHONE, "Sok", "Chan");
        BackendStub.approveDriver(driver);
        BackendStub.topUp(driver, 20);
        AppRunner runner = new AppRunner();
        Activity home = signIn(runner, KH_PHONE, "KH");
        Activity balance = openWallet(runner, home);

        Activity pin = cashOut(runner, balance, "5");
        enterPin(runner, pin, "246810");
        enterPin(runner, pin, "246810");
        assertTrue("the PIN is set at the backend", BackendStub.asDriver(driver, "POST", "paysvc/shb/pin/check", null)
                .getAsJsonObject().get("exists").getAsBoolean());
        AppRunner.find(pin, "btnWPinSuccessConfirm").performClick();
        assertNotNull("the PIN screen closes to the balance screen", runner.runUntil(balance.getClass().getName(), 10_000));

        pin = cashOut(runner, balance, "5");
        enterPin(runner, pin, "135790");
        for (int i = 0; i < 50 && AppRunner.find(pin, "incorrectPinText").getVisibility() != View.VISIBLE; i++) runner.run(200);
        assertEquals("a wrong PIN shows the error", View.VISIBLE, AppRunner.find(pin, "incorrectPinText").getVisibility());
        enterPin(runner, pin, "246810");
        Activity done = runner.runUntil("io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity", 15_000);
        assertNotNull("the cash-out completes, over " + runner.top(), done);
        assertEquals("the backend paid out 5 of 20", 15.0, balanceOf(driver), 0.001);

        AppRunner.find(done, "confirm_button").performClick();
        Activity wallet = runner.runUntil("io.cyvenor.tada.driver.ui.wallet.WalletActivity", 10_000);
        assertNotNull("the completion screen leads to the PIN wallet, over " + runner.top(), wallet);
        runner.run(1000);
        assertEquals("the PIN wallet offers no top-up in Cambodia", View.GONE, AppRunner.find(wallet, "clWalletTopUp").getVisibility());
    }

    @Test
    public void thaiDriverTopsUpByBankTransfer() {
        String driver = BackendStub.addDriver(TH_PHONE, "Somchai", "Dee");
        BackendStub.approveDriver(driver);
        AppRunner runner = new AppRunner();
        Activity balance = openWallet(runner, signIn(runner, TH_PHONE, "TH"));
        String account = BackendStub.asDriver(driver, "GET", "paysvc/api/v1/citibank/wallet", null).getAsJsonObject().get("walletId").getAsString();

        assertTrue("the balance screen offers a top-up", waitAndClick(runner, string(balance, "creditLine_topUp")));
        assertTrue("the top-up shows the account to transfer to", waitForCompose(runner, account));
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
        assertTrue("the backend keeps the opt-in", BackendStub.driverProfile(driver).get("taxPrefillingAgreed").getAsBoolean());

        balance.finish();
        runner.runUntil(home.getClass().getName(), 10_000);
        openWallet(runner, home);
        assertTrue("the opt-in is kept when the wallet opens again", waitForCompose(runner, string(balance, "home_iras_opt_in_title")));
    }

    /** Signs the driver in with the phone picker set to the driver's country; returns the home screen. */
    private static Activity signIn(AppRunner runner, String phone, String country) {
        Activity login = AppRunner.openLogin(runner);
        assertNotNull("the login screen opens", login);
        com.hbb20.CountryCodePicker picker = (com.hbb20.CountryCodePicker) AppRunner.find(login, "countryCodePicker");
        picker.setCountryForNameCode(country);
        AppRunner.typeText(AppRunner.find(login, "mvlPhoneEditText"), phone.substring(1 + picker.getSelectedCountryCode().length()));
        AppRunner.find(login, "continueButton").performClick();
        Activity otp = runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000);
        assertNotNull("the OTP screen opens", otp);
        AppRunner.enterOtp(otp, BackendStub.otp(phone));
        Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000);
        assertNotNull("the driver reaches the home screen, over " + runner.top(), home);
        return home;
    }

    /** Opens the drawer and taps its wallet row, which a stock phone shows; returns the screen it opens. */
    private static Activity openWallet(AppRunner runner, Activity home) {
        androidx.appcompat.widget.Toolbar toolbar = findToolbar(home.getWindow().getDecorView());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        runner.run(500);
        View wallet = AppRunner.find(home, "clWallet");
        assertEquals("the drawer shows the wallet row", View.VISIBLE, wallet.getVisibility());
        wallet.performClick();
        Activity balance = runner.runUntil("io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity", 10_000);
        assertNotNull("the wallet row opens the balance screen, over " + runner.top(), balance);
        return balance;
    }

    /** Taps cash out, enters the amount in the sheet and confirms; returns the PIN screen. */
    private static Activity cashOut(AppRunner runner, Activity balance, String amount) {
        assertTrue("the balance screen offers a cash-out", waitAndClick(runner, string(balance, "cash_out_label")));
        Dialog sheet = null;
        for (int i = 0; i < 50 && sheet == null; i++) {
            runner.run(200);
            for (Fragment fragment : ((FragmentActivity) balance).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) sheet = ((DialogFragment) fragment).getDialog();
            }
        }
        assertNotNull("the cash-out amount sheet opens", sheet);
        AppRunner.typeText(sheet.findViewById(id(balance, "edtAmountTransfer")), amount);
        runner.run(300);
        sheet.findViewById(id(balance, "btnWTransferConfirm")).performClick();
        Activity pin = runner.runUntil("io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity", 10_000);
        assertNotNull("the cash-out asks for the wallet PIN, over " + runner.top(), pin);
        return pin;
    }

    /** Opens the PIN screen's keypad and types the six digits on it. */
    private static void enterPin(AppRunner runner, Activity pin, String digits) {
        AppRunner.find(pin, "tvWPinFirstNumber").performClick();
        runner.run(300);
        for (char digit : digits.toCharArray()) {
            assertTrue("the keypad has the key " + digit, AppRunner.clickText(pin, String.valueOf(digit)));
            runner.run(100);
        }
        runner.run(1000);
    }

    private static double balanceOf(String driver) {
        JsonObject me = BackendStub.asDriver(driver, "GET", "balancesvc/v4/balance/me", null).getAsJsonObject();
        return me.get("localTotalBalance").getAsDouble();
    }

    private static boolean waitAndClick(AppRunner runner, String text) {
        for (int i = 0; i < 100; i++) {
            if (AppRunner.composeClick(text)) {
                runner.run(300);
                return true;
            }
            runner.run(200);
        }
        return false;
    }

    private static boolean waitForCompose(AppRunner runner, String text) {
        for (int i = 0; i < 50; i++) {
            for (androidx.compose.ui.semantics.SemanticsNode node : AppRunner.composeNodes()) {
                if (AppRunner.composeText(node).contains(text)) return true;
            }
            runner.run(200);
        }
        return false;
    }

    private static String string(Activity activity, String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Ends an endless frame loop at once, as Compose's test rule does. */
    private static final class NoInfiniteAnimations extends AbstractCoroutineContextElement implements InfiniteAnimationPolicy {
        NoInfiniteAnimations() {
            super(InfiniteAnimationPolicy.Key);
        }

        @Override
        public <R> Object onInfiniteOperation(Function1<? super Continuation<? super R>, ?> block, Continuation<? super R> continuation) {
            throw new CancellationException("no endless frame loops on the host");
        }
    }

    private static androidx.appcompat.widget.Toolbar findToolbar(View view) {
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
