/*
 * Holds a reassignable static string whose value is identical to the one in
 * BusinessCooperationAgreementLazyKeys.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca;

public final class BusinessCooperationAgreementLazyKeysAlias {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.w";
}
