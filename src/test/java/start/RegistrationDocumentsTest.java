/*
 * Signs in an approved driver, then goes from the drawer's settings to update documents and taps
 * the bank information row, matching it by its formatted title. On the bank screen it types a new
 * account number, picks a bank and saves. Saving is asynchronous, so the test then polls the
 * stub's change-request list until the application of type DRIVER_BANK_INFO_CHANGE holds the new
 * number. The class runs on a 360 × 1600 dp screen configuration.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import stubs.backend.BackendStub;

/**
 * An approved driver goes to change a document: the drawer's settings, update documents, which
 * lists the change applications the backend holds for the driver's documents; the bank
 * information's opens its screen with the account on file, and the changed account is saved to
 * the backend's change application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RegistrationDocumentsTest {

    /**
     * The number the driver is registered under and signs in with.
     */
    private static final String PHONE = "+6591230301";

    /**
     * The stub's id for the driver; bankChange uses it to read the driver's change requests.
     */
    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Ida", "Koh");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void approvedDriverChangesADocument() {
        AppRunner runner = new AppRunner();
        // resultAfterStart is set before sign-in so that it holds for every activity the test
        // opens.
        runner.resultAfterStart = true;
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.openDrawerItem(runner, home, "title_menu_setting");
        Activity settings = runner.runUntil("io.cyvenor.tada.driver.ui.setting.SettingActivity", 10_000);
        assertNotNull("the drawer opens the settings, over " + runner.top(), settings);
        // The settings screen gets a second to load before its button is tapped.
        runner.run(1_000);
        AppRunner.tap(AppRunner.find(settings, "change_car_btn"));
        Activity update = runner.runUntil("io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity", 10_000);
        assertNotNull("settings open update documents, over " + runner.top(), update);
        runner.run(2_000);
        // The row title is the wt_mod_title format string filled with the bank information label,
        // so the click matches the row's exact text.
        String bank = update.getString(string(update, "wt_mod_title"), update.getString(string(update, "common_bank_information")));
        assertTrue("update documents lists the bank information's change application: " + AppRunner.visibleTexts(update), AppRunner.clickText(update, bank));

        Activity screen = runner.runUntil("io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingActivity", 10_000);
        assertNotNull("the row opens the bank screen, over " + runner.top(), screen);
        runner.run(1_500);
        MvlLabelEditText number = (MvlLabelEditText) AppRunner.find(screen, "bank_account_number_ET");
        // The number's inner EditText must be enabled; if it were not, typeText could not change
        // the account on file.
        assertTrue("the account number on file can be changed: " + number.getText(), number.getEditText().isEnabled());
        AppRunner.typeText(number, "7654321098");
        ((Spinner) AppRunner.find(screen, "bank_name_spinner").findViewById(screen.getResources().getIdentifier("registration_spinner", "id", screen.getPackageName()))).setSelection(2);
        runner.run(300);
        assertTrue("the change can be saved", AppRunner.find(screen, "bank_save_btn").isEnabled());
        AppRunner.tap(AppRunner.find(screen, "bank_save_btn"));
        // waitFor retries bankChange for up to 10 s; the assertion then reads it once more, so a
        // failure message shows the value actually stored.
        AppRunner.waitFor(runner, () -> "7654321098".equals(bankChange()), 10_000);
        assertEquals("the backend's change application holds the new account", "7654321098", bankChange());
    }

    /** The account number of the driver's bank information change application at the backend. */
    private static String bankChange() {
        // The first entry whose changeApplicationType is DRIVER_BANK_INFO_CHANGE supplies the
        // number; if no such entry exists, the method returns null.
        for (JsonElement e : BackendStub.asDriver(driver, "GET", "membersvc/api/v1/drivers/me/documents/change-requests", null).getAsJsonArray()) {
            JsonObject change = e.getAsJsonObject();
            if ("DRIVER_BANK_INFO_CHANGE".equals(change.get("changeApplicationType").getAsString())) return change.get("bankAccountNumber").getAsString();
        }
        return null;
    }

    /**
     * Looks up a string resource id by name; getIdentifier returns 0 for an unknown name, and
     * getString then throws.
     */
    private static int string(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
    }
}
