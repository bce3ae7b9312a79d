/*
 * Signs a Thai driver in and opens the wallet through WalletTest's steps. It then checks that the
 * top-up screen shows the wallet id the stub reports, with the same Compose frame swap around the
 * test.
 */
package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The wallet from the home screen's drawer: a Thai driver tops up by the bank transfer the balance
 * screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpTest {

    private static final String TH_PHONE = "+66812300042";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void finiteFrames() {
        WalletTest.finiteComposeFrames();
    }

    @After
    public void defaultFrames() {
        WalletTest.defaultComposeFrames();
    }

    @Test
    public void thaiDriverTopsUpByBankTransfer() {
        String driver = BackendStub.addDriver(TH_PHONE, "Somchai", "Dee");
        BackendStub.approveDriver(driver);
        AppRunner runner = new AppRunner();
        Activity balance = WalletTest.openWallet(runner, WalletTest.signIn(runner, TH_PHONE, "TH"));
        // The expected account is read from the stub's wallet endpoint, so the test does not
        // hard-code the id the stub generates.
        String account = BackendStub.asDriver(driver, "GET", "paysvc/api/v1/citibank/wallet", null).getAsJsonObject().get("walletId").getAsString();

        assertTrue("the balance screen offers a top-up", WalletTest.waitAndClick(runner, WalletTest.string(balance, "creditLine_topUp")));
        // A substring match, so the account also counts when it appears inside a longer text.
        assertTrue("the top-up shows the account to transfer to", WalletTest.waitForCompose(runner, account));
    }
}
