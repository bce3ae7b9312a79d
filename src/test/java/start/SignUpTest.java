package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
 * backend does not know, OTP, the sign-up screens (driver type, personal info, emergency contact,
 * once with the emergency contact's relationship left empty and its error shown), the account at
 * the backend, the registration hub with the region's documents, the child-seat equipment, then
 * each required document with its fields and its photos from the host's gallery or camera (cropped
 * where the screen crops), saved, and the application submitted: the backend holds each document
 * and the application. The display is tall so the hub's whole list is laid out.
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
    public void newPhoneSignsUpAndSubmitsItsDocuments() {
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
        assertFalse("a private-hire driver gets no taxi company picker", AppRunner.find(setting, "taxiCompanySpinner").isShown());
        assertFalse("a private-hire driver gets no taxi type picker", AppRunner.find(setting, "taxiTypeSpinner").isShown());
        AppRunner.tap(AppRunner.find(setting, "submitButton"));

        AppRunner.fillPersonalInfo(runner, "Mei", "Tan", "mei.tan@example.com", "nric", "S1234567D");
        assertTrue(AppRunner.composeClick("Register"));

        Activity additional = runner.runUntil("io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity", 10_000);
        assertNotNull("the personal info passes the backend's pre-check", additional);
        runner.run(3_000); // the phone field's country list comes from the backend
        AppRunner.typeText(AppRunner.find(additional, "emergency_name_edit"), "Wei Tan");
        AppRunner.typeText(AppRunner.find(additional, "emergency_phone_edit"), "91112222");
        // The relationship left empty: the screen's own error on that field, and no account yet.
        AppRunner.tap(AppRunner.find(additional, "confirm_button"));
        runner.run(1_000);
        String missing = additional.getString(additional.getResources().getIdentifier("missing", "string", additional.getPackageName()),
                additional.getString(additional.getResources().getIdentifier("tv_emergency_relationship", "string", additional.getPackageName())));
        assertTrue("the empty relationship shows its error: " + AppRunner.visibleTexts(additional), AppRunner.visibleTexts(additional).contains(missing));
        assertNull(BackendStub.driverUuidByPhone(PHONE));
        AppRunner.typeText(AppRunner.find(additional, "emergency_relation_ship_edit"), "Brother");
        AppRunner.tap(AppRunner.find(additional, "confirm_button"));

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

        // Each required document: its fields, its photos from the gallery or the camera, saved.
        open(runner, hub, "Generic driving license title", "drivinglicense.RegistrationDrivingLicenseActivity");
        runner.tapAndAttachPhoto(() -> AppRunner.composeClick("Plus Image", 0), false);
        runner.tapAndAttachPhoto(() -> AppRunner.composeClick("Plus Image", 0), true);
        assertTrue(AppRunner.composeClick("Label confirm"));
        back(runner, hub);

        Activity nric = open(runner, hub, "Nric", "nric.RegistrationDgNRICActivity");
        AppRunner.typeText(AppRunner.find(nric, "residential_address_edit"), "8 Jurong Road, Singapore");
        runner.attachPhoto(upload(nric, "select_nric_front_picture_btn"), false);
        runner.attachPhoto(upload(nric, "select_nric_back_picture_btn"), true);
        AppRunner.tap(AppRunner.find(nric, "saveBtn"));
        back(runner, hub);

        Activity picture = open(runner, hub, "Profile picture", "profilepicture.RegistrationDgProfilePictureActivity");
        runner.tapAndAttachPhoto(() -> AppRunner.composeClick("Plus Image", 0), true);
        crop(runner, picture);
        assertTrue(AppRunner.composeClick("Lib continue"));
        back(runner, hub);

        // The car: a maker's first letters typed in the search field, one of the backend's models picked.
        Activity car = open(runner, hub, "Car model upload", "carmodel.RegistrationDgCarModelActivity");
        pickCar(runner, car, "carMakerSearchView", "Toy", "Toyota Prius");
        assertFalse("nothing else given, the car can't be saved", AppRunner.find(car, "saveBtn").isEnabled());
        AppRunner.typeText(AppRunner.find(car, "plateNoET"), "SBA1234A");
        select(runner, car, "carColourSpinner", 1);
        runner.attachPhoto(upload(car, "carImageUploadBtnLayout"), false);
        crop(runner, car);
        runner.attachPhoto(upload(car, "carDecalUploadBtnLayout"), true);
        AppRunner.tap(AppRunner.find(car, "saveBtn"));
        back(runner, hub);

        Activity insurance = open(runner, hub, "Vehicle insurance", "RegistrationInsuranceActivity");
        runner.attachPhoto(upload(insurance, "upload_btns_layout"), false);
        pickDate(runner, insurance, "expiry_date_btn");
        AppRunner.tap(AppRunner.find(insurance, "saveBtn"));
        back(runner, hub);

        Activity ownership = open(runner, hub, "Vehicle ownership", "vehicleownership.RegistrationVehicleOwnershipActivity");
        select(runner, ownership, "status_spinner", 1); // owned
        pickDate(runner, ownership, "original_registration_date_btn");
        runner.attachPhoto(upload(ownership, "vehicle_log_card_image_button"), false);
        assertTrue(AppRunner.find(ownership, "save_button").isEnabled());
        AppRunner.tap(AppRunner.find(ownership, "save_button"));
        back(runner, hub);

        Activity bank = open(runner, hub, "Common bank information", "banking.RegistrationDgBankingActivity");
        AppRunner.typeText(AppRunner.find(bank, "bank_account_name_ET"), "Mei Tan");
        AppRunner.typeText(AppRunner.find(bank, "bank_account_number_ET"), "0123456789");
        select(runner, bank, "bank_name_spinner", 2);
        runner.attachPhoto(upload(bank, "upload_btn_layout"), true);
        assertTrue(AppRunner.find(bank, "bank_save_btn").isEnabled());
        AppRunner.tap(AppRunner.find(bank, "bank_save_btn"));
        back(runner, hub);

        // Every document given: the application goes to the backend.
        runner.run(1_000);
        assertTrue("every document given, the submit button shows", AppRunner.find(hub, "submit_button").isShown());
        AppRunner.tap(AppRunner.find(hub, "submit_button"));
        runner.run(1_000);
        View yes = AppRunner.findInWindows("btnPositive");
        assertNotNull("the hub asks to submit", yes);
        AppRunner.tap(yes);
        AppRunner.waitFor(runner, () -> "SIGN_UP_IN_REVIEW".equals(BackendStub.driverProfile(uuid).get("applicationStatusForOnline").getAsString()), 10_000);
        assertEquals("the backend holds the application", "SIGN_UP_IN_REVIEW", BackendStub.driverProfile(uuid).get("applicationStatusForOnline").getAsString());
        documents = BackendStub.asDriver(uuid, "GET", "membersvc/api/v1/drivers/me/documents", null).getAsJsonObject();
        assertEquals(0, documents.get("status").getAsInt());
        assertEquals(documents.getAsJsonArray("requiredFields"), documents.getAsJsonArray("completedFields"));
        for (String field : new String[] {"drivingLicenseFront", "drivingLicenseBack", "nricFront", "nricBack", "profilePicture", "carPhoto", "decal", "bankBookPhoto"}) {
            assertTrue("the backend holds the " + field + " photo", documents.get(field).getAsString().contains("/files/"));
        }
        assertEquals("8 Jurong Road, Singapore", documents.get("residentialAddress").getAsString());
        assertEquals("SBA1234A", documents.get("carPlate").getAsString());
        assertEquals("a Singapore car is written in capitals", "TOYOTA", documents.get("carMaker").getAsString());
        assertEquals("PRIUS", documents.get("carModel").getAsString());
        assertEquals(1, documents.getAsJsonArray("insuranceDocs").size());
        assertEquals(1, documents.getAsJsonArray("vehicleOwnershipDocs").size());
        assertEquals("0123456789", documents.get("bankAccountNumber").getAsString());
    }

    /**
     * Crops the picture just taken for the screen as the driver does: the crop screen puts its
     * circle on the drawn picture at the first tap, the second confirms; the screen is back on top.
     */
    static void crop(AppRunner runner, Activity screen) {
        Activity crop = runner.runUntil("io.cyvenor.tada.driver.ui.registration.CropImageActivity", 15_000);
        assertNotNull("the photo is cropped, over " + runner.top(), crop);
        runner.run(500);
        draw(crop); // a device has drawn the picture by the time the driver taps
        AppRunner.tap(AppRunner.find(crop, "confirm_picture_btn"));
        runner.run(1_000);
        AppRunner.tap(AppRunner.find(crop, "confirm_picture_btn"));
        assertNotNull("the cropped picture is back on the document, over " + runner.top(), runner.runUntil(screen.getClass(), 5_000));
        runner.run(1_000);
    }

    /** Draws the screen's window once, as a device's frame does (Robolectric draws none). */
    private static void draw(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /**
     * Taps the screen's car search field, types the maker's first letters key by key with the soft
     * keyboard up, waits for the backend's models in the result list and taps the given one, which
     * then stands in the search field.
     */
    static void pickCar(AppRunner runner, Activity screen, String field, String letters, String car) {
        runner.typeKeys(AppRunner.find(screen, field), letters);
        AppRunner.waitFor(runner, () -> AppRunner.composeNodes().stream().anyMatch(n -> AppRunner.composeText(n).equals(car)), 10_000);
        assertTrue("the search lists " + car, AppRunner.composeClick(car));
        runner.run(1_000);
        assertTrue("the pick fills the search field: " + AppRunner.visibleTexts(screen), AppRunner.visibleTexts(screen).contains(car));
    }

    /** Opens the screen's date field and confirms the date its picker offers. */
    static void pickDate(AppRunner runner, Activity screen, String field) {
        AppRunner.tap(AppRunner.find(screen, field).findViewById(0x7f0a03b3));
        runner.run(1_000);
        assertTrue("the date picker opens", AppRunner.composeClick("Common confirm"));
        runner.run(500);
    }

    /** Picks the item at the position in the screen's registration spinner. */
    static void select(AppRunner runner, Activity screen, String spinner, int position) {
        ((Spinner) AppRunner.find(screen, spinner).findViewById(screen.getResources().getIdentifier("registration_spinner", "id", screen.getPackageName()))).setSelection(position);
        runner.run(300);
    }

    /** Taps the document's row on the hub and returns the document's screen (under ui.registration). */
    private static Activity open(AppRunner runner, Activity hub, String row, String screen) {
        assertTrue("the hub lists " + row, AppRunner.clickText(hub, row));
        Activity opened = runner.runUntil("io.cyvenor.tada.driver.ui.registration." + screen, 10_000);
        assertNotNull(row + " opens its screen, over " + runner.top(), opened);
        runner.run(1_500);
        return opened;
    }

    /** Waits for the saved document's screen to close on the hub. */
    private static void back(AppRunner runner, Activity hub) {
        assertNotNull("saved, the hub is back, over " + runner.top() + " " + AppRunner.visibleTexts(runner.top()), runner.runUntil(hub.getClass(), 10_000));
        runner.run(500);
    }

    /** The tap area of an upload button of the screen (the button or the first one in a layout). */
    static View upload(Activity screen, String button) {
        return AppRunner.find(screen, button).findViewById(screen.getResources().getIdentifier("btnUploadImage", "id", screen.getPackageName()));
    }

    /**
     * From the end of sign-up to the hub as a new driver goes: "later" on linking a Google account,
     * back on each required tutorial the home screen puts up, then the home screen's status card.
     */
    static Activity openHub(AppRunner runner) {
        Activity handled = null;
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; runner.run(50)) {
            Activity top = runner.top();
            if (top == handled) continue;
            handled = top;
            switch (top.getClass().getSimpleName()) {
                case "RegistrationStatusActivity":
                    return top;
                case "SignUpLinkAccountActivity":
                    AppRunner.tap(AppRunner.find(top, "btn_later"));
                    break;
                case "DriverTutorialWelcomeActivity":
                    // The home screen puts the tutorial up again as soon as it is back on top.
                    top.onBackPressed();
                    Activity home = runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 1_000);
                    if (home != null) AppRunner.tap(AppRunner.find(home, "driver_status_button"));
                    break;
                case "ReceivingActivity":
                    AppRunner.tap(AppRunner.find(top, "driver_status_button"));
                    break;
                default:
                    handled = null;
            }
        }
        return null;
    }
}
