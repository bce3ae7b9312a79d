/*
 * Stores a public static, non-final class-name string that any code can read or reassign.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration;

public final class PlatformRegistrationCertificateLazyKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.A";
}
