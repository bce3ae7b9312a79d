/*
 * Declares the one injection method that inject() in the base activity calls on the cast
 * component.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca;

public interface BusinessCooperationAgreementActivityComponent {
  void injectBusinessCooperationAgreementActivity(
      BusinessCooperationAgreementActivity arg0);
}
