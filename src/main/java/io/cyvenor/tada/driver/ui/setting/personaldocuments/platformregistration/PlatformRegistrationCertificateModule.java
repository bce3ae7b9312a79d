/*
 * Offers provide(), a stateless static method that returns true on every call.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration;

public final class PlatformRegistrationCertificateModule {
  public static boolean provide() {
    return true;
  }
}
