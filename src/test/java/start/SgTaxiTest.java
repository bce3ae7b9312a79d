package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import stubs.backend.BackendStub;

/**
 * A new Singapore number signs up as a taxi driver from the app's start and opens the taxi detail
 * from the registration hub: typed key by key, the car search lists the company's cars from the
 * app's asset, a tapped one fills maker and model, the rest of the form enables the save button,
 * and the saved car is held at the backend stand-in, the screen closed on the hub.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SgTaxiTest {

    private static final String PHONE = "+6591230601";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void taxiDriverPicksItsCarAndSaves() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, PHONE, "SG", 2, 1, "Wei Ming", "Lim", "nric", "S7654321F", "91113333"); // taxi, Strides Premier

        assertTrue("the hub lists the taxi detail", AppRunner.clickText(hub, "Label taxi maker model"));
        Activity taxi = runner.runUntil("io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationDgTaxiDetailActivity", 10_000);
        assertNotNull("the row opens the taxi detail, over " + runner.top(), taxi);
        runner.run(1_500);
        select(runner, taxi, "taxiCompanySpinner", 1); // Strides Premier

        runner.typeKeys(AppRunner.find(taxi, "carMakerSearchView"), "Hon");
        AppRunner.waitFor(runner, () -> shows("Honda Jazz"), 10_000);
        assertTrue("the search lists the asset's Honda models", shows("Honda Civic") && shows("Honda Jazz") && !shows("Toyota Prius"));
        assertTrue(AppRunner.composeClick("Honda Jazz"));
        runner.run(1_000);
        assertEquals("Honda", ((MvlLabelEditText) AppRunner.find(taxi, "carMakerET")).getText());
        assertEquals("Jazz", ((MvlLabelEditText) AppRunner.find(taxi, "carModelET")).getText());

        runner.typeKeys(AppRunner.find(taxi, "taxi_license_plate_edit"), "SH1234A");
        select(runner, taxi, "engineTypeSpinner", 2); // hybrid
        runner.attachPhoto(SignUpTest.upload(taxi, "select_taxi_mdt_picture_btn"), true);
        runner.run(1_000);
        View save = AppRunner.find(taxi, "saveBtn");
        assertFalse("the save button waits for the tick box", save.isEnabled());
        AppRunner.tap(AppRunner.find(taxi, "taxi_check_check_box"));
        runner.run(500);
        assertTrue("the filled form enables the save button", save.isEnabled());
        AppRunner.tap(save);

        String uuid = BackendStub.driverUuidByPhone(PHONE);
        AppRunner.waitFor(runner, () -> "SH1234A".equals(taxiPlate(uuid)), 10_000);
        JsonObject documents = BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        assertEquals("the backend holds the taxi", "SH1234A", taxiPlate(uuid));
        assertEquals("Honda", documents.get("carMaker").getAsString());
        assertEquals("Jazz", documents.get("carModel").getAsString());
        assertNotNull("saved, the screen closes on the hub, over " + runner.top(), runner.runUntil(hub.getClass(), 10_000));
    }

    /** Whether a Compose node on screen shows the text. */
    private static boolean shows(String text) {
        return AppRunner.composeNodes().stream().anyMatch(node -> AppRunner.composeText(node).contains(text));
    }

    /** Picks the item at the position in the screen's registration spinner. */
    private static void select(AppRunner runner, Activity screen, String spinner, int position) {
        ((Spinner) AppRunner.find(screen, spinner).findViewById(screen.getResources().getIdentifier("registration_spinner", "id", screen.getPackageName()))).setSelection(position);
        runner.run(300);
    }

    /** The taxi's plate the backend holds, or null. */
    private static String taxiPlate(String uuid) {
        JsonObject documents = BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        return documents.has("taxiLicensePlateNumber") && !documents.get("taxiLicensePlateNumber").isJsonNull()
                ? documents.get("taxiLicensePlateNumber").getAsString() : null;
    }
}
