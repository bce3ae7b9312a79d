/*
 * Runs three sign-up-to-save flows, one for each vehicle kind, and each test uses a fresh
 * AppRunner and its own Cambodian number. Each test signs up to the registration hub. Then open
 * taps the hub's car model row, and pick, select and pickDate fill the detail form through its
 * views. Finally save taps the button, waits for the hub and reads the backend's documents. The
 * hub Activity is held from sign-up to save, so save can check its texts after the detail screen
 * closes. View names differ from screen to screen and mix naming styles, so every helper takes the
 * name as a parameter.
 */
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

import java.util.Collections;

import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import stubs.backend.BackendStub;

/**
 * A new Cambodian number signs up from the app's start as a private-hire, a bike or a tuk-tuk
 * driver and opens its vehicle's screen from the registration hub: typed key by key, the maker
 * search offers the backend's models, a tap on one fills maker and model, the rest of the form is
 * filled as typed, the save button enables only then, and the saved vehicle is held at the backend
 * and shown registered on the hub.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CambodiaVehicleTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void privateDriverSavesItsCar() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        // Only the fourth argument changes the vehicle kind between the tests (1 here, 3 for the
        // bike, 2 for the tuk-tuk), and each test then expects its own detail screen from the same
        // hub row.
        Activity hub = AppRunner.signUpToHub(runner, "+85512300051", "KH", 1, 0, "Dara", "Sok", "camid", "100200301", "12999881"); // private
        Activity car = open(runner, hub, "cambodia.car.RegistrationKHCarDetailActivity");

        // Typing "Toy" must be enough for the search to offer an entry whose text is exactly
        // "Toyota Camry"; otherwise pick fails after its 10,000 ms wait.
        pick(runner, car, "carMakerSearchView", "Toy", "Toyota Camry");
        runner.typeKeys(AppRunner.find(car, "plateNoET"), "2A-1234");
        // The text is read through the MvlLabelEditText found under plateNoET, so this checks that
        // the typed keys reached the labelled field.
        assertEquals("2A-1234", ((MvlLabelEditText) AppRunner.find(car, "plateNoET")).getText());
        select(runner, car, "carColourSpinner", 2);
        pickDate(runner, car, "manufactureDateBtn");
        // Every field but the photo is filled by now, so a disabled save here pins the photo as
        // the last missing input.
        assertFalse("save waits for the car's photo", AppRunner.find(car, "saveBtn").isEnabled());
        runner.attachPhoto(SignUpTest.upload(car, "carImageUploadBtnLayout"), false);
        SignUpTest.crop(runner, car);

        // The documents come from the backend stub, so these checks cover what was sent, not what
        // the screen shows.
        JsonObject documents = save(runner, hub, car, "saveBtn", "+85512300051");
        // The backend keeps maker and model apart; joined with one space they must give back the
        // picked entry, so "Toyota" and "Camry" pass but "Toyota Camry" in one field and an empty
        // model would not.
        assertEquals("Toyota Camry", documents.get("carMaker").getAsString() + " " + documents.get("carModel").getAsString());
        assertEquals("2A-1234", documents.get("carPlate").getAsString());
    }

    @Test
    public void bikeDriverSavesItsBike() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, "+85512300052", "KH", 3, 0, "Vanna", "Keo", "camid", "100200302", "12999882"); // bike
        Activity bike = open(runner, hub, "cambodia.bike.RegistrationKHBikeDetailActivity");

        // This screen's search and save use snake-case names, while plateNoET and carColourSpinner
        // keep the camel-case names of the car screen.
        pick(runner, bike, "car_maker_search_view", "Hon", "Honda Jazz");
        runner.typeKeys(AppRunner.find(bike, "plateNoET"), "1B-2345");
        runner.typeKeys(AppRunner.find(bike, "horse_power_number_et"), "110");
        assertEquals("1B-2345", ((MvlLabelEditText) AppRunner.find(bike, "plateNoET")).getText());
        assertEquals("110", ((MvlLabelEditText) AppRunner.find(bike, "horse_power_number_et")).getText());
        select(runner, bike, "carColourSpinner", 2);
        pickDate(runner, bike, "manufactureDateBtn");
        runner.attachPhoto(SignUpTest.upload(bike, "car_image_upload_btn_layout"), false);
        // With the vehicle photo attached but not the registration card, save must stay disabled;
        // no crop step follows these two photos, unlike in the other two tests.
        assertFalse("save waits for the registration card", AppRunner.find(bike, "save_btn").isEnabled());
        runner.attachPhoto(SignUpTest.upload(bike, "vehicle_informations_image_upload_btn_layout"), true);

        JsonObject documents = save(runner, hub, bike, "save_btn", "+85512300052");
        assertEquals("Honda Jazz", documents.get("carMaker").getAsString() + " " + documents.get("carModel").getAsString());
        assertEquals("1B-2345", documents.get("carPlate").getAsString());
    }

    @Test
    public void tukTukDriverSavesItsTukTuk() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, "+85512300053", "KH", 2, 0, "Sophea", "Lim", "camid", "100200303", "12999883"); // tuk-tuk
        Activity tukTuk = open(runner, hub, "cambodia.tuktuk.RegistrationKHTukTukDetailsActivity");

        // Checked before anything is filled, so an empty tuk-tuk form must not enable save.
        assertFalse("save waits for the form", AppRunner.find(tukTuk, "save_btn").isEnabled());
        pick(runner, tukTuk, "car_maker_search_view", "Toy", "Toyota Prius");
        runner.typeKeys(AppRunner.find(tukTuk, "plateNoET"), "3C-4567");
        assertEquals("3C-4567", ((MvlLabelEditText) AppRunner.find(tukTuk, "plateNoET")).getText());
        select(runner, tukTuk, "car_colour_spinner", 2);
        select(runner, tukTuk, "engine_type_spinner", 1);
        // The spinner sits inside the custom view under the id registration_spinner, resolved by
        // name at runtime; the picked position must survive select's 300 ms run instead of being
        // reset by the screen.
        assertEquals("the picked engine type stays", 1, ((Spinner) AppRunner.find(tukTuk, "engine_type_spinner").findViewById(tukTuk.getResources().getIdentifier("registration_spinner", "id", tukTuk.getPackageName()))).getSelectedItemPosition());
        pickDate(runner, tukTuk, "manufactureDateBtn");
        assertFalse("save waits for the photo", AppRunner.find(tukTuk, "save_btn").isEnabled());
        runner.attachPhoto(SignUpTest.upload(tukTuk, "carImageUploadBtnLayout"), false);
        SignUpTest.crop(runner, tukTuk);

        JsonObject documents = save(runner, hub, tukTuk, "save_btn", "+85512300053");
        assertEquals("Toyota Prius", documents.get("carMaker").getAsString() + " " + documents.get("carModel").getAsString());
        // Position 1 of the engine type spinner is what the backend reports back as STANDARD.
        assertEquals("STANDARD", documents.get("engineType").getAsString());
    }

    /** Taps the hub's car model row and returns the screen it opens (under ui.registration.carmodel). */
    static Activity open(AppRunner runner, Activity hub, String screen) {
        // clickText is false when no visible text matches, so a missing row fails here with a
        // clear message instead of later with a null.
        assertTrue("the hub lists the car model", AppRunner.clickText(hub, "Car model upload"));
        // The screen name is relative to the carmodel package, for example
        // cambodia.car.RegistrationKHCarDetailActivity; a screen that never opens within 10,000 ms
        // fails the next assertion.
        Activity opened = runner.runUntil("io.cyvenor.tada.driver.ui.registration.carmodel." + screen, 10_000);
        assertNotNull("the row opens " + screen + ", over " + runner.top(), opened);
        // Gives the new screen another 1,500 ms before the caller starts typing into it.
        runner.run(1_500);
        return opened;
    }

    /** Types the query into the maker search key by key and taps the backend's model it offers. */
    private static void pick(AppRunner runner, Activity screen, String search, String query, String model) {
        MvlSearchCarLabelEditText field = (MvlSearchCarLabelEditText) AppRunner.find(screen, search);
        runner.typeKeys(field, query);
        // The offers are Compose nodes, not Views, so the wait polls the Compose tree for a node
        // whose text equals the model exactly.
        AppRunner.waitFor(runner, () -> AppRunner.composeNodes().stream().anyMatch(n -> AppRunner.composeText(n).equals(model)), 10_000);
        assertTrue("the search offers " + model, AppRunner.composeClick(model));
        runner.run(1_000);
        // The tap must copy the full model text into the search field, not leave the typed query
        // there.
        assertEquals("the pick fills the search field", model, field.getText());
    }

    /** Picks the item at the position in the screen's registration spinner. */
    private static void select(AppRunner runner, Activity screen, String spinner, int position) {
        ((Spinner) AppRunner.find(screen, spinner).findViewById(screen.getResources().getIdentifier("registration_spinner", "id", screen.getPackageName()))).setSelection(position);
        // Lets the selection's callbacks run before the next step reads or changes the form.
        runner.run(300);
    }

    /** Opens the screen's date field and confirms the year its picker offers. */
    private static void pickDate(AppRunner runner, Activity screen, String field) {
        // The tap target inside the date field is found by a fixed numeric id, not by name.
        AppRunner.tap(AppRunner.find(screen, field).findViewById(0x7f0a03b3));
        runner.run(1_000);
        // composeClick is false when no "Common confirm" button shows, so this fails if the picker
        // never opened; confirming accepts the year the picker offers.
        assertTrue("the date picker opens", AppRunner.composeClick("Common confirm"));
        runner.run(500);
    }

    /** Taps save, waits for the hub and returns the documents the backend holds; the hub shows the row registered. */
    private static JsonObject save(AppRunner runner, Activity hub, Activity screen, String button, String phone) {
        View save = AppRunner.find(screen, button);
        // Save is only checked here, after the caller has filled everything, so an early enable is
        // caught by the tests' own assertFalse checks.
        assertTrue("the filled form enables save", save.isEnabled());
        AppRunner.tap(save);
        // The hub is waited for by its class, and it must be back within 10,000 ms of the tap.
        assertNotNull("saved, the hub is back, over " + runner.top(), runner.runUntil(hub.getClass(), 10_000));
        runner.run(2_000);
        // The registered label is resolved from the app's string resources, so the check follows
        // the app's wording.
        String registered = hub.getString(hub.getResources().getIdentifier("regform_document_registered", "string", hub.getPackageName()));
        // Exactly one occurrence is required, so both no registered row and a second one fail.
        assertEquals("the hub shows the car model registered: " + AppRunner.visibleTexts(hub), 1, Collections.frequency(AppRunner.visibleTexts(hub), registered));
        // The driver is looked up by phone at the backend and the documents are fetched as that
        // driver, with no request body.
        return BackendStub.asDriver(BackendStub.driverUuidByPhone(phone), "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
    }
}
