/*
 * Holds a class-name string in a public, non-final static field.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail;

public final class IssueTicketDetailViewModelKeys {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.issueticketdetail.j";
}
