/*
 * Keeps a second copy of the WithholdingTaxCertificateLazyKeys string in its own static field.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax;

public final class WithholdingTaxCertificateLazyKeysAlias {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.L";
}
