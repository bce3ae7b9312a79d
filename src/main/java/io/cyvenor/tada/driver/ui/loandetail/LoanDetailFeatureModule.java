/*
 * provide always returns true and reads no state.
 */
package io.cyvenor.tada.driver.ui.loandetail;

public final class LoanDetailFeatureModule {
    public static boolean provide() {
        return true;
    }
}
