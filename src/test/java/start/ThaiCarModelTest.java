package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.google.gson.JsonObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendStub;

/**
 * A new Thai number signs up as a private-hire driver from the app's start (region, city, driver
 * type, personal info with a Thai ID and the terms ticked, emergency contact), opens the car model
 * document from the registration hub, fills it with a gallery picture of the car and saves: the
 * screen closes on the hub and the backend stand-in holds the car model document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ThaiCarModelTest {

    private static final String PHONE = "+66812345670";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void thaiDriverSavesItsCarModel() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, PHONE, "TH", 2, 0, "Somchai", "Dee", "thid", "1101700123456", "812223333"); // private

        assertTrue("the hub lists the car model", AppRunner.clickText(hub, "Car model upload"));
        Activity car = runner.runUntil("io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.RegistrationTHCarModelActivity", 10_000);
        assertNotNull(car);
        runner.run(1_500);
        AppRunner.typeText(AppRunner.find(car, "car_maker_edit"), "Toyota");
        AppRunner.typeText(AppRunner.find(car, "car_model_edit"), "Camry");
        AppRunner.typeText(AppRunner.find(car, "plate_number_edit"), "1AB1234");
        android.widget.Spinner province = AppRunner.find(car, "license_plate_province_spinner").findViewById(car.getResources().getIdentifier("registration_spinner", "id", car.getPackageName()));
        assertTrue("the backend's plate provinces are offered", province.getCount() > 1);
        runner.attachPhoto(SignUpTest.upload(car, "car_picture_front_image_btn"), false);
        SignUpTest.crop(runner, car);
        AppRunner.tap(AppRunner.find(car, "save_btn"));
        assertNotNull("saved, the hub is back, over " + runner.top(), runner.runUntil(hub.getClass(), 10_000));

        JsonObject documents = BackendStub.asDriver(BackendStub.driverUuidByPhone(PHONE), "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        assertEquals("Camry", documents.get("carModel").getAsString());
    }
}
