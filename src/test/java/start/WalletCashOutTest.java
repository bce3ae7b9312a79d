/*
 * Runs the wallet cash-out flow end to end against the backend stub, reusing WalletTest's static
 * steps for sign-in, opening the wallet, cash-out and PIN entry. The Compose frame policy is
 * swapped before the test and put back after it, as in WalletTest. The driver is created, approved
 * and given a balance of 20 in the stub before the app signs in, so the flow starts with money to
 * pay out.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.liability.CashOutTransferSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The wallet from the home screen's drawer: a Cambodian driver's amount sheet closes when the
 * screen turns, the driver sets a wallet PIN as the first cash-out asks, a wrong PIN shows the
 * error, the right one pays out, and the PIN wallet the driver lands on offers no top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletCashOutTest {

    private static final String KH_PHONE = "+85512300041";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void finiteFrames() {
        // The factory set here is process-wide, so the @After method must restore the default for
        // whatever runs next in the process.
        WalletTest.finiteComposeFrames();
    }

    @After
    public void defaultFrames() {
        WalletTest.defaultComposeFrames();
    }

    @Test
    public void cambodianDriverSetsPinAndCashesOut() {
        String driver = BackendStub.addDriver(KH_PHONE, "Sok", "Chan");
        BackendStub.approveDriver(driver);
        // A balance of 20 covers the cash-out of 5, leaving the 15 asserted near the end.
        BackendStub.topUp(driver, 20);
        AppRunner runner = new AppRunner();
        Activity home = WalletTest.signIn(runner, KH_PHONE, "KH");
        Activity balance = WalletTest.openWallet(runner, home);

        // The amount sheet open while the screen turns: the screen comes back without it.
        assertTrue(WalletTest.waitAndClick(runner, WalletTest.string(balance, "cash_out_label")));
        // Polls up to 50 times at 200 ms each (about 10 s of looper time) until the sheet fragment
        // is attached.
        for (int i = 0; i < 50 && amountSheets(balance) == 0; i++) runner.run(200);
        assertEquals("the cash-out amount sheet opens", 1, amountSheets(balance));
        // balance is reassigned to the activity recreateTop returns, so the later steps work on
        // the turned screen and not on the old instance.
        balance = runner.recreateTop();
        runner.run(1000);
        assertEquals("the turned screen holds no amount sheet", 0, amountSheets(balance));

        // With no PIN yet, the same six digits are entered twice (entry, then confirmation), and
        // the backend's pin/check is asked whether a PIN now exists.
        Activity pin = WalletTest.cashOut(runner, balance, "5");
        WalletTest.enterPin(runner, pin, "246810");
        WalletTest.enterPin(runner, pin, "246810");
        assertTrue("the PIN is set at the backend", BackendStub.asDriver(driver, "POST", "paysvc/shb/pin/check", null)
                .getAsJsonObject().get("exists").getAsBoolean());
        AppRunner.tap(AppRunner.find(pin, "btnWPinSuccessConfirm"));
        assertNotNull("the PIN screen closes to the balance screen", runner.runUntil(balance.getClass().getName(), 10_000));

        // The second cash-out meets an existing PIN, so one entry is enough; a wrong one first
        // proves the error path.
        pin = WalletTest.cashOut(runner, balance, "5");
        WalletTest.enterPin(runner, pin, "135790");
        // Polls up to 10 s of looper time for the error text to appear before asserting.
        for (int i = 0; i < 50 && AppRunner.find(pin, "incorrectPinText").getVisibility() != View.VISIBLE; i++) runner.run(200);
        assertEquals("a wrong PIN shows the error", View.VISIBLE, AppRunner.find(pin, "incorrectPinText").getVisibility());
        WalletTest.enterPin(runner, pin, "246810");
        Activity done = runner.runUntil("io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity", 15_000);
        assertNotNull("the cash-out completes, over " + runner.top(), done);
        // 20 minus the 5 cashed out gives 15; the balance is a double, hence the 0.001 tolerance.
        assertEquals("the backend paid out 5 of 20", 15.0, WalletTest.balanceOf(driver), 0.001);

        AppRunner.tap(AppRunner.find(done, "confirm_button"));
        Activity wallet = runner.runUntil("io.cyvenor.tada.driver.ui.wallet.WalletActivity", 10_000);
        assertNotNull("the completion screen leads to the PIN wallet, over " + runner.top(), wallet);
        runner.run(1000);
        assertEquals("the PIN wallet offers no top-up in Cambodia", View.GONE, AppRunner.find(wallet, "clWalletTopUp").getVisibility());
    }

    /**
     * Counts CashOutTransferSheet fragments held by the screen's support fragment manager, so 0
     * means no sheet and 1 means one; the cast fails for a screen that is not a FragmentActivity.
     */
    private static long amountSheets(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CashOutTransferSheet).count();
    }
}
