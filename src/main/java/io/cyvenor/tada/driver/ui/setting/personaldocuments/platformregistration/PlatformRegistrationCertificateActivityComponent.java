/*
 * Declares the single method through which the generated component injects a
 * PlatformRegistrationCertificateActivity.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration;

public interface PlatformRegistrationCertificateActivityComponent {
  void injectPlatformRegistrationCertificateActivity(
      PlatformRegistrationCertificateActivity arg0);
}
