/*
 * Walks an hourly-rental driver through the rented-car form opened from the home screen's status
 * button, then checks the saved request at the backend. Each Compose field is filled through its
 * string-resource label. text() reads app strings by resource name, and step() asserts that each
 * action worked and then runs 300 ms. clickAfter opens rows whose clickable part comes after their
 * label. Dates are confirmed in Compose and times in an AlertDialog, and each photo passes through
 * the camera choice and a confirm dialog before saving.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

import java.util.List;

/**
 * An hourly-rental driver with no rented car on file: the home screen's status button opens the
 * car update, the driver picks the rental company, enters the car, its rental period and its two
 * photos, and the backend holds the update for review.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlyRentalTest {

    private static final String PHONE = "+6591230009";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Ivy", "Ng");
        BackendStub.approveDriver(driver);
        // Done in set-up before sign-in, so the driver is already an hourly-rental one when the
        // app first loads the home screen.
        BackendStub.makeHourlyRental(driver);
    }

    @Test
    public void driverUpdatesRentedCar() {
        AppRunner runner = new AppRunner();
        // Camera permission is granted up front, so picking the camera for the photos raises no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        View status = AppRunner.find(home, "driver_status_button");
        AppRunner.waitFor(runner, status::isShown, 10_000);
        AppRunner.tap(status);
        Activity update = runner.runUntil("io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateActivity", 10_000);
        assertNotNull("the status button opens the car update, over " + runner.top(), update);
        // The form's text fields blink their cursors without end; a device draws a frame on each
        // display refresh, so the host's display does too: frames come as the clock moves on, not
        // back to back in one pass of the main looper.
        ShadowChoreographer.setPaused(true);
        // With frames 16 ms apart, a 500 ms run gives about 31 frames (500 / 16) instead of frames
        // drawn back to back.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        AppRunner.waitFor(runner, () -> shows("company lumens"), 10_000);
        // The company is chosen by its label as shown, and the backend is later expected to store
        // it as LUMENS.
        assertTrue("the rental companies are offered: " + texts(), AppRunner.composeClick("company lumens"));
        runner.run(500);

        step(runner, "the booking number", AppRunner.composeType(text("sp_booking_instruction"), "LMN2048"));
        step(runner, "the maker", AppRunner.composeType(text("taxi_form_maker"), "Toyota"));
        step(runner, "the model", AppRunner.composeType(text("taxi_form_model"), "Prius"));
        step(runner, "the plate", AppRunner.composeType(text("hourly_rental_input_taxi_plate_hint"), "SHA1234Z"));
        step(runner, "the type list", clickAfter(text("hourly_rental_input_taxi_type_hint")));
        step(runner, "the type", AppRunner.composeClick(text("taxi_form_type_economy") + " ("));
        step(runner, "the colour list", clickAfter(text("hourly_rental_input_taxi_colour_hint2")));
        step(runner, "the colour", AppRunner.composeClick(text("white")));
        // Start comes before end. Each row opens a date picker confirmed with sp_confirm, then a
        // time AlertDialog confirmed with its positive button.
        for (String period : new String[]{"hourly_rental_input_rental_start_at", "hourly_rental_input_rental_end_at"}) {
            step(runner, "the " + period + " row", clickAfter(text(period)));
            // Runs 1.5 seconds after opening the row before the date's confirm label is clicked.
            runner.run(1500);
            step(runner, "the date", AppRunner.composeClick(text("sp_confirm")));
            AppRunner.waitFor(runner, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5_000);
            Dialog time = ShadowDialog.getLatestDialog();
            assertTrue("the time of " + period + " is asked: " + time + " " + texts(), time instanceof AlertDialog && time.isShowing());
            AppRunner.tap(((AlertDialog) time).getButton(AlertDialog.BUTTON_POSITIVE));
            runner.run(500);
        }
        for (String photo : new String[]{"document_booking_confirmation_image_title", "document_ph_decal_image_title"}) {
            step(runner, "the " + photo + " box", clickAfter(text(photo)));
            String camera = text("label_camera");
            boolean offered = false;
            // The camera choice is searched across all windows, not just the activity. The test
            // tries up to 25 times, 200 ms apart, about five seconds.
            for (int i = 0; i < 25 && !offered; i++) {
                offered = AppRunner.clickTextInWindows(camera);
                if (!offered) runner.run(200);
            }
            assertTrue("the photo box offers the camera: " + AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()), offered);
            View confirm = null;
            // Up to 50 tries, 100 ms apart, about five seconds, for the confirm button of the
            // dialog that follows the picture.
            for (int i = 0; i < 50 && confirm == null; i++) {
                runner.run(100);
                confirm = AppRunner.findInWindows("button_confirm");
            }
            assertNotNull("the picture opens the rotate dialog", confirm);
            AppRunner.tap(confirm);
            runner.run(500);
        }
        step(runner, "save", AppRunner.composeClick(text("sp_save")));
        // pendingRental stays null until the backend receives the update, so the test polls for
        // it.
        AppRunner.waitFor(runner, () -> BackendStub.pendingRental(driver) != null, 10_000);

        JsonObject rental = BackendStub.pendingRental(driver);
        assertNotNull("the backend holds the car update: " + texts(), rental);
        // Only company, plate and colour are compared, plus the presence of both photo fields.
        // Maker, model and the rental period are not checked.
        assertEquals("LUMENS", rental.get("rentalCompany").getAsString());
        assertEquals("SHA1234Z", rental.get("requestPlate").getAsString());
        assertEquals("white", rental.get("color").getAsString());
        assertTrue("with both photos", rental.has("bookingConfirmationImage") && rental.has("phDecalImage"));
    }

    /**
     * The current Compose texts go into the failure message, so a missing control shows what the
     * screen held instead.
     */
    private static void step(AppRunner runner, String what, boolean done) {
        assertTrue(what + " is on the screen: " + texts(), done);
        runner.run(300);
    }

    /**
     * A name with no string resource makes getIdentifier return 0, and getString then throws
     * Resources.NotFoundException.
     */
    private static String text(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /**
     * This is a substring test on the joined node texts, so a label inside a longer text also
     * matches.
     */
    private static boolean shows(String text) {
        return texts().contains(text);
    }

    /**
     * Joins every Compose node's text with " | ", for failure messages and for shows().
     */
    private static String texts() {
        StringBuilder out = new StringBuilder();
        for (SemanticsNode node : AppRunner.composeNodes()) out.append(AppRunner.composeText(node)).append(" | ");
        return out.toString();
    }

    /** Taps the first clickable Compose node at or after the node showing exactly the label. */
    private static boolean clickAfter(String label) {
        // seen stays true once a node with exactly the label is met. From then on, the label node
        // itself or any later node in list order can be the one clicked.
        boolean seen = false;
        List<SemanticsNode> nodes = AppRunner.composeNodes();
        for (SemanticsNode node : nodes) {
            seen |= AppRunner.composeText(node).equals(label);
            if (seen && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                AppRunner.composeTappable(node, label);
                // The click runs the node's OnClick semantics action. A null action gives false;
                // otherwise the action's own result is returned.
                kotlin.jvm.functions.Function0<Boolean> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                return action != null && action.invoke();
            }
        }
        return false;
    }
}
