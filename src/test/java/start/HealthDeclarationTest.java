/*
 * Signs in a driver whose backend account requires a health declaration, taps the online toggle
 * and follows the app to the declaration screen. There its Compose controls are clicked by their
 * string-resource labels. The test then polls BackendStub until the declaration time is recorded
 * and the driver is online.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * A driver whose daily health declaration is due turns online: the backend refuses, the app opens
 * the declaration, the driver confirms it, the backend records it and the driver goes online.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDeclarationTest {

    private static final String PHONE = "+6591230801";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Hana", "Koh");
        BackendStub.approveDriver(driver);
        // Set in the class set-up before any sign-in, so the declaration is already due when the
        // toggle is tapped.
        BackendStub.requireHealthDeclaration(driver);
    }

    @Test
    public void goingOnlineAsksForTheDeclarationAndItReachesTheBackend() {
        AppRunner.locate(1.3000, 103.8500);
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        Activity declaration = runner.runUntil("io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationActivity", 15_000);
        assertNotNull("going online opens the declaration, over " + runner.top(), declaration);
        // Both labels are read from the app's string resources by name, so the clicks match the
        // text the app actually shows.
        String confirm = declaration.getString(declaration.getResources().getIdentifier("modal_confirm", "string", declaration.getPackageName()));
        String tick = declaration.getString(declaration.getResources().getIdentifier("news_detail_dont_show", "string", declaration.getPackageName()));
        boolean ticked = false;
        // Retries up to 25 times with 200 ms of app time before each try, about five seconds,
        // until the check box can be clicked.
        for (int i = 0; i < 25 && !ticked; i++) {
            runner.run(200);
            ticked = AppRunner.composeClick(tick);
        }
        assertTrue("the declaration shows its check box", ticked);
        runner.run(300);
        assertTrue("the declaration shows its confirm button", AppRunner.composeClick(confirm));
        // healthDeclaredAt stays 0 until the declaration is recorded. It is polled up to 50 × 200
        // ms = 10 seconds, and the online state is then polled the same way.
        for (int i = 0; i < 50 && BackendStub.healthDeclaredAt(driver) == 0; i++) runner.run(200);
        assertTrue("the declaration reaches the backend", BackendStub.healthDeclaredAt(driver) > 0);
        for (int i = 0; i < 50 && !BackendStub.isOnline(driver); i++) runner.run(200);
        assertTrue("the driver goes online after declaring", BackendStub.isOnline(driver));
    }
}
