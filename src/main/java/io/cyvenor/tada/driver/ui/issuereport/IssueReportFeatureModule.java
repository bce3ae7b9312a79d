/*
 * provide always returns true and reads no state.
 */
package io.cyvenor.tada.driver.ui.issuereport;

public final class IssueReportFeatureModule {
    public static boolean provide() {
        return true;
    }
}
