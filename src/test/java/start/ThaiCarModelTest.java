package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendStub;

/**
 * A new Thai number signs up from the app's start (region, city, driver type, personal info with a
 * Thai ID and the terms ticked, emergency contact) and opens the car model document from the
 * registration hub: it types a maker's first letters key by key in the car search, picks one of the
 * backend stand-in's models, types the rest key by key, and saves once the save button enables: the
 * screen closes on the hub and the backend stand-in holds the vehicle as typed and picked. The
 * private-hire driver has the car screen, the bike driver the bike screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ThaiCarModelTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void thaiDriverSavesItsCarModel() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, "+66812345670", "TH", 2, 0, "Somchai", "Dee", "thid", "1101700123456", "812223333"); // private
        Activity car = CambodiaVehicleTest.open(runner, hub, "thailand.car.RegistrationTHCarModelActivity");
        assertFalse("save waits for the form", AppRunner.find(car, "save_btn").isEnabled());
        pick(runner, car, "car_maker_search_view", "Toy", "Toyota Camry");
        runner.typeKeys(AppRunner.find(car, "plate_number_edit"), "1AB1234");
        android.widget.Spinner province = AppRunner.find(car, "license_plate_province_spinner").findViewById(car.getResources().getIdentifier("registration_spinner", "id", car.getPackageName()));
        assertTrue("the backend's plate provinces are offered", province.getCount() > 1);
        runner.attachPhoto(SignUpTest.upload(car, "car_picture_front_image_btn"), false);
        SignUpTest.crop(runner, car);
        save(runner, hub, car, "save_btn", "+66812345670", "1AB1234");
    }

    @Test
    public void thaiBikeDriverSavesItsBike() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, "+66812345671", "TH", 1, 0, "Somsak", "Dee", "thid", "1101700123457", "812223334"); // bike
        Activity bike = CambodiaVehicleTest.open(runner, hub, "thailand.bike.RegistrationTHBikeModelActivity");
        assertFalse("save waits for the form", AppRunner.find(bike, "saveBtn").isEnabled());
        pick(runner, bike, "carMakerSearchView", "Hon", "Honda Civic");
        runner.typeKeys(AppRunner.find(bike, "carModelYearEdit"), "2020");
        runner.typeKeys(AppRunner.find(bike, "plateNumberEdit"), "1AB1234");
        runner.typeKeys(AppRunner.find(bike, "vehicleIdentificationEdit"), "MLHJC1234K5012345");
        runner.typeKeys(AppRunner.find(bike, "ownerNameEdit"), "Somsak Dee");
        runner.typeKeys(AppRunner.find(bike, "holderNameEdit"), "Somsak Dee");
        runner.typeKeys(AppRunner.find(bike, "engineCCEdit"), "125");
        runner.typeKeys(AppRunner.find(bike, "engineMakeEdit"), "Honda");
        for (String spinner : new String[] {"carColourSpinner", "licensePlateProvinceSpinner", "licensePlateColourSpinner", "ownershipStatusSpinner", "engineTypeSpinner"}) {
            SignUpTest.select(runner, bike, spinner, 1);
        }
        SignUpTest.pickDate(runner, bike, "issuanceDatePicker");
        runner.attachPhoto(SignUpTest.upload(bike, "carPictureFrontImageBtn"), false);
        View register = ((ViewGroup) AppRunner.find(bike, "vehicleRegisterUploadBtnsLayout")).getChildAt(0);
        runner.attachPhoto(register.findViewById(bike.getResources().getIdentifier("btnUploadImage", "id", bike.getPackageName())), false);
        save(runner, hub, bike, "saveBtn", "+66812345671", "1AB1234");
    }

    /** Types the first letters in the search field key by key and taps the backend's model. */
    private static void pick(AppRunner runner, Activity screen, String search, String letters, String model) {
        runner.typeKeys(AppRunner.find(screen, search), letters);
        AppRunner.waitFor(runner, () -> AppRunner.composeNodes().stream().anyMatch(n -> AppRunner.composeText(n).contains(model)), 10_000);
        assertTrue("the search lists " + model, AppRunner.composeClick(model));
        runner.run(1_000);
    }

    /** Taps save once it enables; the hub is back and the backend holds the picked and typed vehicle. */
    private static void save(AppRunner runner, Activity hub, Activity screen, String button, String phone, String plate) {
        runner.run(1_000);
        AppRunner.tap(AppRunner.find(screen, button));
        assertNotNull("saved, the hub is back, over " + runner.top(), runner.runUntil(hub.getClass(), 10_000));
        JsonObject documents = BackendStub.asDriver(BackendStub.driverUuidByPhone(phone), "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        String[] model = screen.getLocalClassName().contains("Bike") ? new String[] {"Honda", "Civic"} : new String[] {"Toyota", "Camry"};
        assertEquals(model[0] + " " + model[1] + " " + plate, documents.get("carMaker").getAsString() + " " + documents.get("carModel").getAsString() + " " + documents.get("carPlate").getAsString());
        assertTrue("the hub shows the row registered", documents.getAsJsonArray("completedFields").toString().contains("car_model"));
    }
}
