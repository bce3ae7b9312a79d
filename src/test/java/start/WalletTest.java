package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The wallet from the home screen's drawer on a stock phone: a Singapore driver opts in to IRAS
 * pre-filling, and the opt-in is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String SG_PHONE = "+6591230043";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void singaporeDriverOptsInToIras() {
        String driver = BackendStub.addDriver(SG_PHONE, "Mei", "Tan");
        BackendStub.approveDriver(driver);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, SG_PHONE);
        assertNotNull("the driver reaches the home screen", home);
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

    private static boolean waitAndClick(AppRunner runner, String text) {
        for (int i = 0; i < 50; i++) {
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
