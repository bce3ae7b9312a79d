package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStub;

/**
 * A new driver signs up from the app's start against the backend stand-in: login with a phone the
 * backend does not know, OTP, the sign-up screens (driver type, personal info, emergency contact),
 * the account at the backend, the registration hub with the region's documents, and one document
 * (the child-seat equipment, a form without photos) that the backend then holds. The display is
 * tall so the hub's whole list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignUpTest {

    private static final String PHONE = "+6597654321";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void newPhoneSignsUpAndRegistersADocument() {
        AppRunner runner = new AppRunner();
        runner.resultAfterStart = true;
        Activity otp = AppRunner.openOtp(runner, PHONE);
        assertNotNull(otp);
        AppRunner.enterOtp(otp, BackendStub.otp(PHONE));

        // A number with no account goes to sign-up: region and driver type first.
        Activity setting = runner.runUntil("io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity", 10_000);
        assertNotNull("a new number goes to sign-up", setting);
        runner.run(1_000);
        ((Spinner) AppRunner.find(setting, "driverTypeSpinner")).setSelection(1); // private hire
        runner.run(500);
        AppRunner.find(setting, "submitButton").performClick();

        assertNotNull(runner.runUntil("io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoActivity", 10_000));
        runner.run(1_000);
        assertTrue(AppRunner.composeType("firstname", "Mei"));
        assertTrue(AppRunner.composeType("lastname", "Tan"));
        assertTrue(AppRunner.composeType("Email", "mei.tan@example.com"));
        assertTrue(AppRunner.composeType("nric", "S1234567D"));
        assertTrue(AppRunner.composeClick("gender male"));
        assertTrue(AppRunner.composeClick("yyyy-MM-dd"));
        runner.run(1_000);
        assertTrue(AppRunner.composeClick("Confirm"));
        runner.run(1_000);
        assertTrue(AppRunner.composeClick("Register"));

        Activity additional = runner.runUntil("io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity", 10_000);
        assertNotNull("the personal info passes the backend's pre-check", additional);
        runner.run(3_000); // the phone field's country list comes from the backend
        AppRunner.typeText(AppRunner.find(additional, "emergency_name_edit"), "Wei Tan");
        AppRunner.typeText(AppRunner.find(additional, "emergency_phone_edit"), "91112222");
        AppRunner.typeText(AppRunner.find(additional, "emergency_relation_ship_edit"), "Brother");
        AppRunner.find(additional, "confirm_button").performClick();

        Activity hub = openHub(runner);
        assertNotNull("the new driver reaches the registration hub", hub);
        String uuid = BackendStub.driverUuidByPhone(PHONE);
        assertNotNull("the backend holds the new account", uuid);
        JsonObject profile = BackendStub.driverProfile(uuid);
        assertEquals("Mei", profile.get("firstName").getAsString());
        assertFalse(profile.get("approved").getAsBoolean());
        JsonObject documents = BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        String idle = hub.getString(hub.getResources().getIdentifier("regform_idle", "string", hub.getPackageName()));
        assertEquals("the hub lists each document the backend requires, none given yet",
                documents.getAsJsonArray("requiredFields").size(), Collections.frequency(AppRunner.visibleTexts(hub), idle));

        assertTrue(AppRunner.clickText(hub, "Baby seat (Optional)"));
        Activity seat = runner.runUntil("io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgEquipmentActivity", 5_000);
        assertNotNull(seat);
        runner.run(1_000);
        assertTrue(AppRunner.composeClick("Available child seats"));
        runner.run(500);
        assertTrue(AppRunner.composeClick("Save"));
        assertNotNull("saved, the hub is back", runner.runUntil(hub.getClass(), 5_000));
        documents = BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        assertEquals(1, documents.get("equipments").getAsInt());
        assertTrue(documents.getAsJsonArray("completedOptionalFields").toString().contains("car_seat"));
    }

    /**
     * From the end of sign-up to the hub as a new driver goes: "later" on linking a Google account,
     * back on each required tutorial the home screen puts up, then the home screen's status card.
     */
    private static Activity openHub(AppRunner runner) {
        Activity handled = null;
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; runner.run(50)) {
            Activity top = runner.top();
            if (top == handled) continue;
            handled = top;
            switch (top.getClass().getSimpleName()) {
                case "RegistrationStatusActivity":
                    return top;
                case "SignUpLinkAccountActivity":
                    AppRunner.find(top, "btn_later").performClick();
                    break;
                case "DriverTutorialWelcomeActivity":
                    // The home screen puts the tutorial up again as soon as it is back on top.
                    top.onBackPressed();
                    Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 1_000);
                    if (home != null) AppRunner.find(home, "driver_status_button").performClick();
                    break;
                case "ReceivingActivity":
                    AppRunner.find(top, "driver_status_button").performClick();
                    break;
                default:
                    handled = null;
            }
        }
        return null;
    }
}
