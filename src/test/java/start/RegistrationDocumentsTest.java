package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStub;

/**
 * An approved driver goes to change a document: the drawer's settings, update documents, which
 * lists the change applications the backend holds for the driver's documents; the NRIC's opens
 * its screen with the document on file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RegistrationDocumentsTest {

    private static final String PHONE = "+6591230301";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Ida", "Koh");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void approvedDriverOpensADocumentToChange() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.openDrawerItem(runner, home, "title_menu_setting");
        Activity settings = runner.runUntil("io.cyvenor.tada.driver.ui.setting.SettingActivity", 10_000);
        assertNotNull("the drawer opens the settings, over " + runner.top(), settings);
        runner.run(1_000);
        AppRunner.find(settings, "change_car_btn").performClick();
        Activity update = runner.runUntil("io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity", 10_000);
        assertNotNull("settings open update documents, over " + runner.top(), update);
        runner.run(2_000);
        String nric = update.getString(update.getResources().getIdentifier("common_nric", "string", update.getPackageName()));
        assertTrue("update documents lists the NRIC's change application: " + AppRunner.visibleTexts(update), AppRunner.clickText(update, nric));

        Activity screen = runner.runUntil("io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICActivity", 10_000);
        assertNotNull("the row opens the NRIC screen, over " + runner.top(), screen);
        for (int i = 0; i < 30 && !AppRunner.visibleTexts(screen).contains("1 Stub Street, Singapore"); i++) runner.run(100);
        assertTrue("the screen shows the NRIC on file: " + AppRunner.visibleTexts(screen),
                AppRunner.visibleTexts(screen).contains("1 Stub Street, Singapore"));
    }
}
