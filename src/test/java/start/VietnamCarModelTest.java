package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendStub;

/**
 * A new Vietnamese number signs up as a private-hire driver from the app's start, opens the car
 * model document from the registration hub, searches its car by the maker's first letters, picks
 * one of the backend's models, gives the plate, the colour and a gallery picture of the car and
 * saves: the backend holds the car and the hub shows the row registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VietnamCarModelTest {

    private static final String PHONE = "+84901234567";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void vietnameseDriverPicksAndSavesItsCar() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, PHONE, "VN", 1, 0, "Minh", "Nguyen", "vnid", "001099012345", "912345678"); // private

        assertTrue("the hub lists the car model", AppRunner.clickText(hub, "Car model upload"));
        Activity car = runner.runUntil("io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelActivity", 10_000);
        assertNotNull(car);
        runner.run(1_500);
        SignUpTest.pickCar(runner, car, "carMakerSearchView", "Toy", "Toyota Camry");
        AppRunner.typeText(AppRunner.find(car, "plateNoET"), "51A12345");
        SignUpTest.select(runner, car, "carColourSpinner", 1);
        assertFalse("no car photo yet, the car can't be saved", AppRunner.find(car, "saveBtn").isEnabled());
        runner.attachPhoto(SignUpTest.upload(car, "carImageBtn"), false);
        AppRunner.tap(AppRunner.find(car, "saveBtn"));
        assertNotNull("saved, the hub is back, over " + runner.top(), runner.runUntil(hub.getClass(), 10_000));
        runner.run(1_000);

        JsonObject documents = BackendStub.asDriver(BackendStub.driverUuidByPhone(PHONE), "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        assertEquals("Toyota", documents.get("carMaker").getAsString());
        assertEquals("Camry", documents.get("carModel").getAsString());
        assertEquals("black", documents.get("carColor").getAsString());
        List<String> texts = AppRunner.visibleTexts(hub);
        assertEquals("the car model row reads registered: " + texts, hub.getString(hub.getResources().getIdentifier("regform_document_registered", "string", hub.getPackageName())),
                texts.get(texts.indexOf("Car model upload") + 1));
    }
}
