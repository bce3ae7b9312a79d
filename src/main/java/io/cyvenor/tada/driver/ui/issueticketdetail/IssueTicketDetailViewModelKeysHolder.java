/*
 * Holds the same string as IssueTicketDetailViewModelKeys, and can also be instantiated.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail;

public final class IssueTicketDetailViewModelKeysHolder {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.issueticketdetail.j";

    public IssueTicketDetailViewModelKeysHolder() {
    }
}
