/*
 * Declares a public static string field naming a class, left non-final and reassignable.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax;

public final class WithholdingTaxCertificateLazyKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.L";
}
