/*
 * Declares the one method a component uses to inject IssueTicketListActivity.
 */
package io.cyvenor.tada.driver.ui.issueticketlist;

public interface IssueTicketListActivityComponent {
    void injectIssueTicketListActivity(IssueTicketListActivity activity);
}
