/*
 * Holds a class-name string in a public, non-final static field.
 */
package io.cyvenor.tada.driver.ui.issueticketlist;

public final class IssueTicketListViewModelKeys {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.issueticketlist.E";
}
