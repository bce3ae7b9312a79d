/*
 * Holds the same string as IssueTicketListViewModelKeys, and can also be instantiated.
 */
package io.cyvenor.tada.driver.ui.issueticketlist;

public final class IssueTicketListViewModelKeysHolder {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.issueticketlist.E";

    public IssueTicketListViewModelKeysHolder() {
    }
}
