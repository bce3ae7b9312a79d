/*
 * Signs in an approved driver, opens the drawer's booster row and waits for the missions activity.
 * It then polls its visible texts until "Weekly trips" appears, taps that text and polls the
 * detail activity for the same text. Nothing in this class adds a mission, so the mission listed
 * comes from the stub's own data.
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
 * The drawer's booster row lists the missions the backend runs in the driver's region this week,
 * with the time read from the time server stand-in, and a mission opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    /**
     * The number this class registers its driver under and signs in with.
     */
    private static final String PHONE = "+6591230501";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        // Approval lets the sign-in below reach the home screen.
        BackendStub.approveDriver(BackendStub.addDriver(PHONE, "Mia", "Tan"));
    }

    @Test
    public void boosterRowListsMissionsAndOpensOne() {
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        AppRunner.openDrawerItem(runner, home, "tada_booster_program_title");
        Activity missions = runner.runUntil("io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity", 10_000);
        assertNotNull("the booster row opens the missions, over " + runner.top(), missions);
        boolean listed = false;
        // Up to 50 rounds of 200 ms (10 s) give the list time to load the stub's missions before
        // the assertion.
        for (int i = 0; i < 50 && !listed; i++) {
            runner.run(200);
            listed = AppRunner.visibleTexts(missions).contains("Weekly trips");
        }
        assertTrue("the ongoing tab lists the backend's mission: " + AppRunner.visibleTexts(missions), listed);
        // Tapping the row's text opens the detail activity that the next line waits for.
        assertTrue(AppRunner.clickText(missions, "Weekly trips"));
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivity", 10_000);
        assertNotNull("the mission opens its detail, over " + runner.top(), detail);
        boolean shown = false;
        // The detail loads separately, so it gets the same 10 s polling before its text is
        // checked.
        for (int i = 0; i < 50 && !shown; i++) {
            runner.run(200);
            shown = AppRunner.visibleTexts(detail).contains("Weekly trips");
        }
        assertTrue("the detail shows the mission: " + AppRunner.visibleTexts(detail), shown);
    }
}
