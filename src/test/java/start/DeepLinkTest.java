package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import stubs.backend.BackendStub;

/**
 * Each host of the app's tada-driver:// links, opened by a signed-in driver from another app: once
 * while the app runs (the link screen sits on the app's task) and once as the first screen of a
 * new task (the splash runs first and stacks the link's screen over home). The online link puts
 * the driver online at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final String PHONE = "+6591230201";

    private static final String HOME = "io.cyvenor.tada.driver.ui.receiving.ReceivingActivity";

    /** Each host with the screen its link opens (launch opens the app where it is). */
    private static final String[][] LINKS = {
            {"tada-driver://inbox", "io.cyvenor.tada.driver.ui.inbox.InboxActivity"},
            {"tada-driver://redirect/history", "io.cyvenor.tada.driver.ui.history.HistoryListActivity"},
            {"tada-driver://topup/result", "io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkActivity"},
            {"tada-driver://launch", HOME},
    };

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Dee", "Lim");
        BackendStub.approveDriver(driver);
    }

    private static Intent link(String uri) {
        Application application = RuntimeEnvironment.getApplication();
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(application.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void eachHostOpensItsScreen() {
        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        assertNotNull("the driver signs in", AppRunner.signIn(runner, PHONE));
        // The driver has let the app show over other apps, which the splash checks on a signed-in start.
        ShadowSettings.setCanDrawOverlays(true);

        for (String[] host : LINKS) {
            // While the app runs.
            Application application = RuntimeEnvironment.getApplication();
            if (runner.top() == null) runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
            assertNotNull("the app opens home before " + host[0] + ", over " + runner.top(), runner.runUntil(HOME, 60_000));
            runner.launch(link(host[0]));
            // A link to home closes the link screen onto the home screen that shows.
            assertTrue(host[0] + " opens " + host[1] + " in the running app",
                    host[1].equals(HOME) ? runner.runUntil(HOME, 10_000) != null : runner.runUntilOpened(host[1], 10_000));
            runner.closeAll();

            // As the first screen of a new task.
            runner.launch(link(host[0]));
            assertTrue(host[0] + " opens " + host[1] + " from a new task", runner.runUntilOpened(host[1], 30_000));
            // The screens the link goes on to open (a routing screen's next one) open before the driver swipes the app away.
            runner.run(3_000);
            runner.closeAll();
        }

        // The online link, in the running app and from a new task, puts an offline driver online.
        JsonObject offline = new JsonObject();
        offline.addProperty("online", false);
        for (String where : new String[] {"in the running app", "from a new task"}) {
            BackendStub.asDriver(driver, "POST", "/membersvc/api/v1/drivers/me/set-online", offline);
            if (where.startsWith("in")) {
                Application application = RuntimeEnvironment.getApplication();
                runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
                assertNotNull("the app opens home", runner.runUntil(HOME, 30_000));
            }
            runner.launch(link("tada-driver://online"));
            assertNotNull("the online link opens home " + where, runner.runUntil(HOME, 30_000));
            for (int i = 0; i < 50 && !BackendStub.isOnline(driver); i++) runner.run(200);
            assertTrue("the online link puts the driver online " + where, BackendStub.isOnline(driver));
            runner.closeAll();
        }
    }
}
