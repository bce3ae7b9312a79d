/*
 * Provides provide(), which returns true with no inputs and no state.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax;

public final class WithholdingTaxCertificateModule {
  public static boolean provide() {
    return true;
  }
}
