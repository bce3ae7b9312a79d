package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/**
 * The drawer's inbox row opens the inbox: it lists the news the backend publishes and the notice
 * it put in the driver's inbox, and listing the notice marks it read at the backend. The drawer's
 * ticket row lists the driver's support ticket, whose detail shows support's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private static final String PHONE = "+6591230401";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Ida", "Ng");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void inboxShowsNewsAndNoticeAndMarksItRead() {
        BackendStub.addNews("SG", "Road closures tonight", "Marina area closed from 22:00.");
        BackendStub.addInboxItem(driver, "Your documents were approved");
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        openDrawerItem(runner, home, "title_notice");
        Activity inbox = runner.runUntil("io.cyvenor.tada.driver.ui.inbox.InboxActivity", 10_000);
        assertNotNull("the drawer opens the inbox, over " + runner.top(), inbox);
        assertTrue("the news tab shows the backend's article", waitForCompose(runner, "Road closures tonight"));
        assertEquals("listing the notices marks the item read at the backend", 0, unread(runner));
        String noticeTab = inbox.getString(inbox.getResources().getIdentifier("secondary_content_title", "string", inbox.getPackageName()));
        assertTrue("the notices tab is there", AppRunner.composeClick(noticeTab));
        assertTrue("the notices tab shows the backend's item", waitForCompose(runner, "Your documents were approved"));
    }

    @Test
    public void ticketListShowsSupportAnswer() {
        BackendStub.asDriver(driver, "POST", "cssvc/v1/issue/submit/opinion", json("description", "The toll was not added"));
        int ticket = BackendStub.asDriver(driver, "GET", "cssvc/v1/tickets", null).getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject().get("ticketId").getAsInt();
        BackendStub.answerTicket(ticket, "solved", "We refunded the toll");
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        openDrawerItem(runner, home, "title_issue_ticket");
        Activity list = runner.runUntil("io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity", 10_000);
        assertNotNull("the drawer opens the ticket list, over " + runner.top(), list);
        for (int i = 0; i < 50 && AppRunner.find(list, "clViewReport") == null; i++) runner.run(200);
        assertTrue("the list shows the backend's ticket", texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("#" + ticket));
        AppRunner.find(list, "clViewReport").performClick();
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity", 10_000);
        assertNotNull("the ticket opens its detail, over " + runner.top(), detail);
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            runner.run(200);
            shown = texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("We refunded the toll");
        }
        assertTrue("the detail shows support's answer", shown);
        assertFalse("reading the answer clears the unread mark at the backend", BackendStub.asDriver(driver, "GET", "cssvc/v1/tickets/exists", null)
                .getAsJsonObject().get("unreadTicketExist").getAsBoolean());
    }

    private static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** The driver's unread inbox count at the backend, once it drops to 0 or after a few seconds. */
    private static int unread(AppRunner runner) {
        int unread = -1;
        for (int i = 0; i < 50 && unread != 0; i++) {
            runner.run(200);
            JsonObject info = BackendStub.asDriver(driver, "GET", "inboxsvc/v1/inbox/info?requireCount=true", null).getAsJsonObject();
            unread = info.get("unreadCount").getAsInt();
        }
        return unread;
    }

    private static boolean waitForCompose(AppRunner runner, String part) {
        for (int i = 0; i < 50; i++) {
            if (AppRunner.composeNodes().stream().anyMatch(n -> AppRunner.composeText(n).contains(part))) return true;
            runner.run(200);
        }
        return false;
    }

    /** Opens the drawer from the toolbar's navigation button and taps the menu row with the given title. */
    private static void openDrawerItem(AppRunner runner, Activity home, String titleName) {
        Toolbar toolbar = findToolbar(home.getWindow().getDecorView());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settle(runner, home);
        String title = home.getString(home.getResources().getIdentifier(titleName, "string", home.getPackageName()));
        RecyclerView menu = (RecyclerView) AppRunner.find(home, "rv_drawer_items");
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            runner.run(100);
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row, new ArrayList<>()).contains(title)) {
                row.performClick();
                settle(runner, home);
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * Lets the screen run while the drawer slides: a device's draw pass calls the drawer's
     * computeScroll each frame, which moves it and reports it opened or closed; Robolectric draws nothing.
     */
    private static void settle(AppRunner runner, Activity screen) {
        androidx.drawerlayout.widget.DrawerLayout drawer = findDrawer(screen.getWindow().getDecorView());
        for (int i = 0; i < 30 && runner.top() == screen; i++) {
            drawer.computeScroll();
            runner.run(50);
        }
    }

    private static androidx.drawerlayout.widget.DrawerLayout findDrawer(View view) {
        if (view instanceof androidx.drawerlayout.widget.DrawerLayout) return (androidx.drawerlayout.widget.DrawerLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.drawerlayout.widget.DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
