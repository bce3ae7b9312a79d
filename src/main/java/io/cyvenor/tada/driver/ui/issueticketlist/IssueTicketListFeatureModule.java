/*
 * provide always returns true and reads no state.
 */
package io.cyvenor.tada.driver.ui.issueticketlist;

public final class IssueTicketListFeatureModule {
    public static boolean provide() {
        return true;
    }
}
