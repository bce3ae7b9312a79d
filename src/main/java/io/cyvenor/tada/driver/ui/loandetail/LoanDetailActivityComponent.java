/*
 * Declares the one method a component uses to inject LoanDetailActivity.
 */
package io.cyvenor.tada.driver.ui.loandetail;

public interface LoanDetailActivityComponent {
    void injectLoanDetailActivity(LoanDetailActivity activity);
}
