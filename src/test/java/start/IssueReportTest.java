package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/**
 * A driver whose code does not arrive reports it from the OTP screen: with "others" picked, the
 * report can't be sent until its text is long enough (the screen's own check); sent, it reaches
 * support at the backend and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueReportTest {

    private static final String PHONE = "+6591230901";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void reportFromTheOtpScreenReachesSupport() {
        AppRunner runner = new AppRunner();
        Activity otp = AppRunner.openOtp(runner, PHONE);
        assertNotNull("the driver reaches the OTP screen", otp);
        // The report opens once the code may be asked for again.
        Activity report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            AppRunner.tap(AppRunner.find(otp, "reportButton"));
            report = runner.runUntil("io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity", 1_000);
        }
        assertNotNull("the OTP screen opens the issue report, over " + runner.top(), report);
        runner.run(300);
        String others = report.getString(report.getResources().getIdentifier("sign_up_member_reason_others", "string", report.getPackageName()));
        assertTrue("the report lists the reasons: " + AppRunner.visibleTexts(report), AppRunner.clickText(report, others));
        runner.run(300);
        View confirm = find(report.getWindow().getDecorView(), "MvlPrimaryButton");
        assertNotNull("the report has its send button", confirm);
        assertFalse("with no text the report can't be sent", confirm.isEnabled());

        EditText reason = (EditText) find(report.getWindow().getDecorView(), "EditText");
        reason.setText("The code never arrives by SMS");
        runner.run(300);
        assertTrue("with the text the report can be sent", confirm.isEnabled());
        AppRunner.tap(confirm);
        boolean sent = false;
        for (int i = 0; i < 25 && !sent; i++) {
            runner.run(200);
            Dialog dialog = ShadowDialog.getLatestDialog();
            sent = dialog != null && dialog.isShowing();
        }
        assertTrue("the screen says the report was sent", sent);
        assertTrue("support has the report", BackendStub.supportTickets(PHONE).contains("Sign-up: The code never arrives by SMS"));
    }

    /** The first shown view whose class has the simple name (a plain EditText, not one inside a phone field). */
    private static View find(View view, String simpleName) {
        if (!view.isShown()) return null;
        if (view.getClass().getSimpleName().equals(simpleName) || (simpleName.equals("EditText") && view.getClass().getSimpleName().endsWith("EditText")
                && view instanceof EditText && !(view.getParent() instanceof View && ((View) view.getParent()).getClass().getSimpleName().contains("Phone")))) return view;
        if (view instanceof ViewGroup && !view.getClass().getSimpleName().contains("Phone")) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), simpleName);
                if (found != null) return found;
            }
        }
        return null;
    }
}
