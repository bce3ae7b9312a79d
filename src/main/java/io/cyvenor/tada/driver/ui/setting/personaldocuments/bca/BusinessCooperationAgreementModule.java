/*
 * Exposes provide(), which takes no arguments, keeps no state and always returns true.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca;

public final class BusinessCooperationAgreementModule {
  public static boolean provide() {
    return true;
  }
}
