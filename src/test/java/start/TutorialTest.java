/*
 * Tests the driver tutorial that the backend asks for, driven through the app on Robolectric. The
 * class setup registers a driver, approves it and makes the backend require tutorial 2. The test
 * signs in by OTP and calls answer twice. The first call starts from the welcome screen and picks
 * a wrong option; the second starts from the intro the retry returns to and picks the right one.
 * After each call the test checks the result screen's text and the backend's pass flag. answer
 * steps through whichever screens appear, tapping a dialog's positive button, start or next, until
 * the question screen shows. It then finds the option with radio and submits it through
 * clickWhenShown.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * A tutorial the backend asks for opens from the home screen; a wrong answer shows the result
 * screen's count of wrong answers and a retry, and the tutorial opens again; the right answer
 * passes it at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static final String PHONE = "+6591230701";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Tom", "Goh");
        BackendStub.approveDriver(driver);
        // Tutorial 2 is the one passedTutorial checks after each answer.
        BackendStub.requireTutorial(driver, 2);
    }

    @Test
    public void wrongAnswerRetriesRightAnswerPasses() {
        AppRunner runner = new AppRunner();
        Activity otp = AppRunner.openOtp(runner, PHONE);
        assertNotNull("the driver reaches the OTP screen", otp);
        // The home screen reached after the OTP opens the tutorial by itself, so the first answer
        // call waits for its welcome screen.
        AppRunner.enterOtp(otp, BackendStub.otp(PHONE));

        Activity result = answer(runner, "In the settings", true);
        // The expected title is the string resource formatted with "1", the count of wrong answers
        // after one wrong pick.
        String wrong = result.getString(result.getResources().getIdentifier("driver_result_title", "string", result.getPackageName()), "1");
        assertTrue("the result counts one wrong answer: " + AppRunner.visibleTexts(result), AppRunner.visibleTexts(result).contains(wrong));
        assertFalse("the backend has not passed the tutorial", BackendStub.passedTutorial(driver, 2));
        // confirm_button is the retry, and it returns to the intro rather than the welcome screen,
        // hence fromWelcome false below.
        AppRunner.tap(AppRunner.find(result, "confirm_button"));

        // Retry goes back to the tutorial's intro.
        result = answer(runner, "On the job card", false);
        String greeting = result.getString(result.getResources().getIdentifier("driver_result_greeting", "string", result.getPackageName()));
        assertTrue("the result greets the driver: " + AppRunner.visibleTexts(result), AppRunner.visibleTexts(result).contains(greeting));
        assertTrue("the backend has passed the tutorial", BackendStub.passedTutorial(driver, 2));
    }

    /** From the home screen (or the intro), through the tutorial's welcome, intro and content, to the question: picks the option and submits; returns the result screen. */
    private static Activity answer(AppRunner runner, String option, boolean fromWelcome) {
        if (fromWelcome) {
            Activity welcome = runner.runUntil("io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity", 15_000);
            assertNotNull("the home screen opens the tutorial, over " + runner.top(), welcome);
            clickWhenShown(runner, welcome, "start_button");
        }
        Activity question = null;
        // Each of up to 10 rounds gives the question screen 2 s to appear. In a round where it
        // doesn't, the round taps whatever lets the flow continue: the intro dialog's positive
        // button, otherwise a shown start or next button.
        for (int i = 0; i < 10 && question == null; i++) {
            question = runner.runUntil("io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionActivity", 2_000);
            Activity top = runner.top();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The button id is resolved from the top screen's resources; with no top screen it
            // stays 0 and the dialog branch can't match.
            int positive = top == null ? 0 : top.getResources().getIdentifier("btn_positive", "id", top.getPackageName());
            if (question == null && dialog != null && dialog.isShowing() && dialog.findViewById(positive) != null) {
                // the intro's count of questions to go: start
                AppRunner.tap(dialog.findViewById(positive));
            } else if (question == null && top != null) {
                // the intro and the content screens go on with their buttons
                if (AppRunner.find(top, "start_button") != null && AppRunner.find(top, "start_button").isShown()) AppRunner.tap(AppRunner.find(top, "start_button"));
                else if (AppRunner.find(top, "next_button") != null && AppRunner.find(top, "next_button").isShown()) AppRunner.tap(AppRunner.find(top, "next_button"));
            }
        }
        assertNotNull("the tutorial reaches its question, over " + runner.top(), question);
        RadioButton pick = null;
        // The options may load after the screen opens, so the view tree is searched up to 25 times
        // at 200 ms of app time each.
        for (int i = 0; i < 25 && pick == null; i++) {
            runner.run(200);
            pick = radio(question.getWindow().getDecorView(), option);
        }
        assertNotNull("the question shows the option " + option + ": " + AppRunner.visibleTexts(question), pick);
        AppRunner.tap(pick);
        // Lets the selection register before next is looked up, since clickWhenShown taps it as
        // soon as it is enabled.
        runner.run(200);
        clickWhenShown(runner, question, "next_button");
        Activity result = runner.runUntil("io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultActivity", 10_000);
        assertNotNull("the answer is submitted and the result shows, over " + runner.top(), result);
        return result;
    }

    private static void clickWhenShown(AppRunner runner, Activity screen, String idName) {
        // Waits up to 25 steps of 200 ms for the view to exist and be enabled, then asserts it, so
        // a missing button fails with the screen's name.
        for (int i = 0; i < 25 && !(AppRunner.find(screen, idName) != null && AppRunner.find(screen, idName).isEnabled()); i++) runner.run(200);
        assertEquals(screen + " shows " + idName, true, AppRunner.find(screen, idName) != null && AppRunner.find(screen, idName).isEnabled());
        AppRunner.tap(AppRunner.find(screen, idName));
    }

    private static RadioButton radio(View view, String text) {
        // Depth-first search of the view tree; it returns the first RadioButton whose text equals
        // the option exactly, or null.
        if (view instanceof RadioButton && text.equals(String.valueOf(((RadioButton) view).getText()))) return (RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = radio(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
