/*
 * Contract that TransportBusinessLicenseActivityBase casts its component to before injecting the
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.tbl;

public interface TransportBusinessLicenseComponent {
  void injectRegistrationTransportBusinessLicenseActivity(
      RegistrationTransportBusinessLicenseActivity registrationTransportBusinessLicenseActivity);
}
