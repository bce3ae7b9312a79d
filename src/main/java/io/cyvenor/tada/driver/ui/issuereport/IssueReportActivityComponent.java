/*
 * Declares the one method a component uses to inject IssueReportActivity.
 */
package io.cyvenor.tada.driver.ui.issuereport;

public interface IssueReportActivityComponent {
    void injectIssueReportActivity(IssueReportActivity activity);
}
