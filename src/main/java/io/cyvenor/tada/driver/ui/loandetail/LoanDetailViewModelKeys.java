/*
 * Holds a class-name string in a public, non-final static field.
 */
package io.cyvenor.tada.driver.ui.loandetail;

public final class LoanDetailViewModelKeys {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.loandetail.f";
}
