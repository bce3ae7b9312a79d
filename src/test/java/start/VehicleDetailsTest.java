package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import stubs.backend.BackendStub;

/**
 * A new Hong Kong number signs up as a taxi driver from the app's start and opens the taxi detail
 * from the registration hub: the car search offers the backend's car makers, the form is filled with
 * its two photos and saved, and the backend stand-in holds the taxi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VehicleDetailsTest {

    private static final String PHONE = "+85291234567";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void taxiDriverSavesItsVehicle() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity hub = AppRunner.signUpToHub(runner, PHONE, "HK", 1, 1, "Ka Ming", "Chan", "hkid", "A1234563", "61112222"); // taxi

        assertTrue("the hub lists the taxi detail", AppRunner.clickText(hub, "Label taxi maker model"));
        Activity taxi = runner.runUntil("io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity", 10_000);
        assertNotNull("the row opens the taxi's vehicle details, over " + runner.top(), taxi);
        runner.run(1_500);
        AppRunner.typeText(AppRunner.find(taxi, "carMakerSearchView"), "Toyota");
        AppRunner.waitFor(runner, () -> "Toyota".equals(((MvlLabelEditText) AppRunner.find(taxi, "etCarMake")).getText()), 10_000);
        assertEquals("the search offers the backend's car maker", "Toyota", ((MvlLabelEditText) AppRunner.find(taxi, "etCarMake")).getText());
        AppRunner.typeText(AppRunner.find(taxi, "plateNoET"), "AB1234");
        runner.attachPhoto(SignUpTest.upload(taxi, "carImageUploadBtnLayout"), false);
        SignUpTest.crop(runner, taxi);
        runner.attachPhoto(SignUpTest.upload(taxi, "carDecalUploadBtnLayout"), true);
        runner.run(1_000);
        AppRunner.tap(AppRunner.find(taxi, "saveBtn"));
        String uuid = BackendStub.driverUuidByPhone(PHONE);
        AppRunner.waitFor(runner, () -> "AB1234".equals(taxiPlate(uuid)), 10_000);
        assertEquals("the backend holds the taxi", "AB1234", taxiPlate(uuid));
    }

    /** The plate of the taxi the backend holds with its photo, or null. */
    private static String taxiPlate(String uuid) {
        JsonObject documents = BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        return documents.has("taxiFront") ? documents.get("taxiLicensePlateNumber").getAsString() : null;
    }
}
