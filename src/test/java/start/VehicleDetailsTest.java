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

import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import stubs.backend.BackendStub;

/**
 * A new Hong Kong driver signs up from the app's start and opens the vehicle details from the
 * registration hub: typing a maker's first letters in the car search (keyboard up) lists the
 * backend's models, a tap on one fills maker and model, the rest of the form enables the save
 * button (not before), and the save leaves the car with the backend stand-in. The taxi driver gets
 * the taxi screen, the private-hire driver the four-door one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VehicleDetailsTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * Each test is a new process, whose cache dir the camera's file is made in: the FileProvider's
     * roots, which a process reads once, are read again.
     */
    @Test
    public void taxiDriverSavesItsVehicle() {
        String phone = "+85291234567";
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, phone, "HK", 1, 1, "Ka Ming", "Chan", "hkid", "A1234563", "61112222"); // taxi

        assertTrue("the hub lists the taxi detail", AppRunner.clickText(hub, "Label taxi maker model"));
        Activity taxi = runner.runUntil("io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity", 10_000);
        assertNotNull("the row opens the taxi's vehicle details, over " + runner.top(), taxi);
        runner.run(1_500);
        pickCar(runner, taxi, "carMakerSearchView", "Hond", "Honda Civic");
        runner.typeKeys(AppRunner.find(taxi, "plateNoET"), "AB1234");
        ((Spinner) AppRunner.find(taxi, "taxiTypeSpinner")).setSelection(1);
        select(runner, taxi, "engineTypeSpinner", 1);
        runner.attachPhoto(SignUpTest.upload(taxi, "carImageUploadBtnLayout"), false);
        SignUpTest.crop(runner, taxi);
        photo(runner, taxi, "carDecalUploadBtnLayout");
        saveAfter(runner, taxi, "saveBtn", () -> pickDate(runner, taxi, "licenceExpiresDatePicker"));

        String uuid = BackendStub.driverUuidByPhone(phone);
        AppRunner.waitFor(runner, () -> "AB1234".equals(documents(uuid).get("taxiLicensePlateNumber").getAsString()), 10_000);
        JsonObject documents = documents(uuid);
        assertEquals("the backend holds the taxi", "AB1234", documents.get("taxiLicensePlateNumber").getAsString());
        assertEquals("Honda Civic", documents.get("carMaker").getAsString() + " " + documents.get("carModel").getAsString());
        assertEquals("STANDARD", documents.get("engineType").getAsString());
    }

    @Test
    public void privateHireDriverSavesItsCar() {
        String phone = "+85291234568";
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, phone, "HK", 2, 0, "Wai Man", "Lee", "hkid", "A1234564", "61113333"); // private hire

        assertTrue("the hub lists the car model", AppRunner.clickText(hub, "Car model upload"));
        Activity car = runner.runUntil("io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity", 10_000);
        assertNotNull("the row opens the four-door vehicle details, over " + runner.top(), car);
        runner.run(1_500);
        pickCar(runner, car, "car_maker_search_view", "Toy", "Toyota Camry");
        runner.typeKeys(AppRunner.find(car, "plate_no_et"), "AB1234");
        select(runner, car, "car_colour_spinner", 2);
        select(runner, car, "car_ownership_status_spinner", 1);
        pickDate(runner, car, "manufacture_date_btn");
        pickDate(runner, car, "licence_expires_date_picker");
        runner.attachPhoto(SignUpTest.upload(car, "car_image_upload_btn_layout"), false);
        SignUpTest.crop(runner, car);
        photo(runner, car, "vehicle_license_document_upload_btn_layout");
        saveAfter(runner, car, "save_btn", () -> photo(runner, car, "vehicle_registration_document_upload_btn_layout"));

        JsonObject documents = documents(BackendStub.driverUuidByPhone(phone));
        assertEquals("the backend holds the car", "Toyota Camry", documents.get("carMaker").getAsString() + " " + documents.get("carModel").getAsString());
        assertEquals("AB1234", documents.get("carPlate").getAsString());
    }

    /** Types the maker's first letters into the focused car search and taps the model in the result list. */
    private static void pickCar(AppRunner runner, Activity screen, String search, String letters, String car) {
        runner.typeKeys(AppRunner.find(screen, search), letters);
        AppRunner.waitFor(runner, () -> AppRunner.composeNodes().stream().anyMatch(n -> AppRunner.composeText(n).equals(car)), 10_000);
        assertTrue("the result list offers the backend's " + car, AppRunner.composeClick(car));
        runner.run(1_500);
        assertEquals("the pick fills the car search", car, ((MvlSearchCarLabelEditText) AppRunner.find(screen, search)).getText());
    }

    /** The save button stays disabled until the last field is filled, then saves and closes the screen. */
    private static void saveAfter(AppRunner runner, Activity screen, String save, Runnable lastField) {
        View button = AppRunner.find(screen, save);
        assertFalse("the save button waits for the last field", button.isEnabled());
        lastField.run();
        AppRunner.tap(button);
        AppRunner.waitFor(runner, screen::isFinishing, 10_000);
        assertTrue("saved, the screen closes", screen.isFinishing());
    }

    /** Takes a photo for the layout's upload button with the camera. */
    private static void photo(AppRunner runner, Activity screen, String layout) {
        runner.attachPhoto(SignUpTest.upload(screen, layout), true);
        runner.run(1_000);
    }

    /** Opens the date field and confirms the date its picker offers. */
    private static void pickDate(AppRunner runner, Activity screen, String field) {
        AppRunner.tap(AppRunner.find(screen, field).findViewById(0x7f0a03b3));
        runner.run(1_000);
        assertTrue("the date picker opens", AppRunner.composeClick("Common confirm"));
        runner.run(500);
    }

    /** Picks the item at the position in the screen's registration spinner. */
    private static void select(AppRunner runner, Activity screen, String spinner, int position) {
        ((Spinner) AppRunner.find(screen, spinner).findViewById(screen.getResources().getIdentifier("registration_spinner", "id", screen.getPackageName()))).setSelection(position);
        runner.run(300);
    }

    private static JsonObject documents(String uuid) {
        return BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
    }
}
