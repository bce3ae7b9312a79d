/*
 * Declares the injection entry point that inject() in the base activity calls.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax;

public interface WithholdingTaxCertificateActivityComponent {
  void injectWithholdingTaxCertificateActivity(WithholdingTaxCertificateActivity arg0);
}
