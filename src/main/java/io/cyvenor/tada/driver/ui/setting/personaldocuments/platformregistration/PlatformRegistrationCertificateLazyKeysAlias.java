/*
 * Repeats the exact string from PlatformRegistrationCertificateLazyKeys in a separate, equally
 * reassignable static field.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration;

public final class PlatformRegistrationCertificateLazyKeysAlias {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.A";
}
