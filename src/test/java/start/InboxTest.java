/*
 * Drives a signed-in driver through the app under Robolectric against the backend stub. Each test
 * seeds the stub first (news plus an inbox item, or a ticket with support's answer), signs in with
 * AppRunner, opens a drawer row and waits for the target activity. It then polls both the screen
 * and the stub's HTTP endpoints, running the app 200 ms per round for at most 50 rounds. Both
 * tests share the one driver created in standIns, so anything one test leaves at the stub is still
 * there for the other.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubs.backend.BackendStub;

/**
 * The drawer's inbox row opens the inbox: it lists the news the backend publishes and the notice
 * it put in the driver's inbox, and listing the notice marks it read at the backend. The drawer's
 * ticket row lists the driver's support ticket, whose detail shows support's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /**
     * The number the driver is registered under in standIns; both tests sign in with it.
     */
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
        // Both items are seeded before sign-in, so the inbox finds them on its first load.
        BackendStub.addNews("SG", "Road closures tonight", "Marina area closed from 22:00.");
        BackendStub.addInboxItem(driver, "Your documents were approved");
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        // The drawer row is named by its string resource name, not by its text.
        AppRunner.openDrawerItem(runner, home, "title_notice");
        Activity inbox = runner.runUntil("io.cyvenor.tada.driver.ui.inbox.InboxActivity", 10_000);
        assertNotNull("the drawer opens the inbox, over " + runner.top(), inbox);
        assertTrue("the news tab shows the backend's article", waitForCompose(runner, "Road closures tonight"));
        // The count must fall to 0 just from the inbox listing the notice; unread polls for it,
        // because the app marks the notice read at the stub asynchronously.
        assertEquals("listing the notices marks the item read at the backend", 0, unread(runner));
        // The tab title is read from the app's resources at run time, so the click matches
        // whatever text the current locale shows.
        String noticeTab = inbox.getString(inbox.getResources().getIdentifier("secondary_content_title", "string", inbox.getPackageName()));
        assertTrue("the notices tab is there", AppRunner.composeClick(noticeTab));
        assertTrue("the notices tab shows the backend's item", waitForCompose(runner, "Your documents were approved"));
    }

    @Test
    public void ticketListShowsSupportAnswer() {
        // Submitting an opinion as the driver creates the ticket; the next call takes
        // content[0].ticketId from the ticket list. For example, a response of
        // {"content":[{"ticketId":7}]} makes the list row expected below read "#7".
        BackendStub.asDriver(driver, "POST", "cssvc/v1/issue/submit/opinion", json("description", "The toll was not added"));
        int ticket = BackendStub.asDriver(driver, "GET", "cssvc/v1/tickets", null).getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject().get("ticketId").getAsInt();
        // The answer is set before sign-in, so the detail screen loads it on first open.
        BackendStub.answerTicket(ticket, "solved", "We refunded the toll");
        AppRunner runner = new AppRunner();
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);

        AppRunner.openDrawerItem(runner, home, "title_issue_ticket");
        Activity list = runner.runUntil("io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity", 10_000);
        assertNotNull("the drawer opens the ticket list, over " + runner.top(), list);
        // Waits up to 50 × 200 ms (10 s) for the ticket row's view, stopping early once find
        // returns it.
        for (int i = 0; i < 50 && AppRunner.find(list, "clViewReport") == null; i++) runner.run(200);
        assertTrue("the list shows the backend's ticket", AppRunner.visibleTexts(list).contains("#" + ticket));
        AppRunner.tap(AppRunner.find(list, "clViewReport"));
        Activity detail = runner.runUntil("io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity", 10_000);
        assertNotNull("the ticket opens its detail, over " + runner.top(), detail);
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            runner.run(200);
            shown = AppRunner.visibleTexts(detail).contains("We refunded the toll");
        }
        assertTrue("the detail shows support's answer", shown);
        // The unread flag is read only after the detail has shown the answer, because opening the
        // detail is what clears it.
        assertFalse("reading the answer clears the unread mark at the backend", BackendStub.asDriver(driver, "GET", "cssvc/v1/tickets/exists", null)
                .getAsJsonObject().get("unreadTicketExist").getAsBoolean());
    }

    /**
     * Builds the one-property request body used by the opinion submit call.
     */
    private static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** The driver's unread inbox count at the backend, once it drops to 0 or after a few seconds. */
    private static int unread(AppRunner runner) {
        // Starting at -1 means a count of 0 is only ever returned after a real query; if the count
        // never drops, the last value read is returned after 50 rounds.
        int unread = -1;
        for (int i = 0; i < 50 && unread != 0; i++) {
            runner.run(200);
            JsonObject info = BackendStub.asDriver(driver, "GET", "inboxsvc/v1/inbox/info?requireCount=true", null).getAsJsonObject();
            unread = info.get("unreadCount").getAsInt();
        }
        return unread;
    }

    /**
     * The nodes are checked before the app is run, so an early match returns at once. Otherwise
     * the check repeats 50 times with 200 ms between tries, then returns false. A match is any
     * Compose node whose text contains the given part.
     */
    private static boolean waitForCompose(AppRunner runner, String part) {
        for (int i = 0; i < 50; i++) {
            if (AppRunner.composeNodes().stream().anyMatch(n -> AppRunner.composeText(n).contains(part))) return true;
            runner.run(200);
        }
        return false;
    }
}
