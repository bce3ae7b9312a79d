/*
 * Declares the injection method that TermsActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.terms;

public interface TermsActivityComponent {
  void injectTermsActivity(TermsActivity activity);

}
