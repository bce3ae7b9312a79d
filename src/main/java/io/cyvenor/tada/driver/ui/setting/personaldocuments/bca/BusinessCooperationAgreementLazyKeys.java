/*
 * Holds a public, static, non-final string naming a class by its package-qualified name.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca;

public final class BusinessCooperationAgreementLazyKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.w";
}
