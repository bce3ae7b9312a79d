package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import stubs.backend.BackendStub;

import java.time.Duration;
import java.util.Map;

/**
 * The app's WorkManager workers run on the host (start.ShadowWorkManagerImpl, AppRunner) and do
 * their jobs: on a signed-in start the splash's worker reports the Insider pushes the phone got to
 * the backend; while the driver is online, the periodic health check brings the location service
 * back once the system has stopped it (through the location-service worker it starts).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    private static final String PHONE = "+6591230401";

    private static final String HOME = "io.cyvenor.tada.driver.ui.receiving.ReceivingActivity";

    private static final String LOCATION_SERVICE = "io.cyvenor.tada.driver.service.LocationUpdatesService";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Fay", "Koh");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void workersRunAndDoTheirJobs() {
        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver signs in", home);
        // The driver has let the app show over other apps, which the splash checks on a signed-in start.
        ShadowSettings.setCanDrawOverlays(true);

        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        for (int i = 0; i < 50 && runner.service(LOCATION_SERVICE) == null; i++) runner.run(200);
        assertNotNull("going online starts the location service", runner.service(LOCATION_SERVICE));

        // The driver puts the app away and the system stops the service; the next health check
        // (every 15 minutes) finds no fresh position and starts the location-service worker, which
        // brings the service back.
        runner.closeAll();
        runner.killService(LOCATION_SERVICE);
        runner.run(21_000); // no fix for a while
        runner.passTime(Duration.ofMinutes(15));
        for (int i = 0; i < 50 && runner.service(LOCATION_SERVICE) == null; i++) runner.run(200);
        assertNotNull("the health check brings the location service back", runner.service(LOCATION_SERVICE));

        // An Insider campaign push reaches the phone; the next start reports it to the backend.
        BackendStub.push(driver, Map.of("source", "Insider", "title", "Weekend bonus"));
        runner.run(500);
        Application application = RuntimeEnvironment.getApplication();
        runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        assertNotNull("a signed-in start opens home", runner.runUntil(HOME, 15_000));
        for (int i = 0; i < 50 && BackendStub.insiderPushesReported(driver) == 0; i++) runner.run(200);
        assertEquals("the splash's worker reports the Insider push", 1, BackendStub.insiderPushesReported(driver));
    }
}
