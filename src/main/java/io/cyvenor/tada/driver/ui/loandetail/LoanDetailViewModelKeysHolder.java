/*
 * Holds the same string as LoanDetailViewModelKeys, and can also be instantiated.
 */
package io.cyvenor.tada.driver.ui.loandetail;

public final class LoanDetailViewModelKeysHolder {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.loandetail.f";

    public LoanDetailViewModelKeysHolder() {
    }
}
