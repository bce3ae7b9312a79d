/*
 * Declares the one method a component uses to inject IssueTicketDetailActivity.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail;

public interface IssueTicketDetailActivityComponent {
    void injectIssueTicketDetailActivity(IssueTicketDetailActivity activity);
}
