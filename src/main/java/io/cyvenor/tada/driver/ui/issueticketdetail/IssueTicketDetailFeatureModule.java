/*
 * provide always returns true and reads no state.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail;

public final class IssueTicketDetailFeatureModule {
    public static boolean provide() {
        return true;
    }
}
