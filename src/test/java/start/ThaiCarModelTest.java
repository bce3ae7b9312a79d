package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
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
        Activity login = AppRunner.openLogin(runner);
        ((com.hbb20.CountryCodePicker) AppRunner.find(login, "countryCodePicker")).setCountryForNameCode("TH");
        AppRunner.typeText(AppRunner.find(login, "mvlPhoneEditText"), PHONE.substring(3));
        AppRunner.find(login, "continueButton").performClick();
        AppRunner.enterOtp(runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000), BackendStub.otp(PHONE));

        Activity setting = runner.runUntil("io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity", 10_000);
        assertNotNull("a new Thai number goes to sign-up", setting);
        runner.run(1_000);
        ((android.widget.Spinner) AppRunner.find(setting, "citySpinner")).setSelection(1);
        runner.run(500);
        ((android.widget.Spinner) AppRunner.find(setting, "driverTypeSpinner")).setSelection(2); // private
        runner.run(500);
        AppRunner.find(setting, "submitButton").performClick();
        AppRunner.fillPersonalInfo(runner, "Somchai", "Dee", "somchai@example.com", "thid", "1101700123456");
        tickAll(runner);
        assertTrue(AppRunner.composeClick("Register"));

        Activity additional = runner.runUntil("io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity", 10_000);
        assertNotNull(additional);
        runner.run(3_000);
        AppRunner.typeText(AppRunner.find(additional, "emergency_name_edit"), "Somsak Dee");
        AppRunner.typeText(AppRunner.find(additional, "emergency_phone_edit"), "812223333");
        AppRunner.typeText(AppRunner.find(additional, "emergency_relation_ship_edit"), "Brother");
        AppRunner.find(additional, "confirm_button").performClick();
        Activity hub = SignUpTest.openHub(runner);
        runner.run(2_000);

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
        AppRunner.find(car, "save_btn").performClick();
        assertNotNull("saved, the hub is back, over " + runner.top(), runner.runUntil(hub.getClass(), 10_000));

        JsonObject documents = BackendStub.asDriver(BackendStub.driverUuidByPhone(PHONE), "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        assertEquals("Camry", documents.get("carModel").getAsString());
    }

    /** Ticks each unticked box of the personal info screen (the terms). */
    private static void tickAll(AppRunner runner) {
        for (SemanticsNode node : AppRunner.composeNodes()) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())
                    && node.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.Off) {
                node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                runner.run(300);
            }
        }
    }
}
