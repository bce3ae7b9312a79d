/*
 * Injection entry point that EmergencyContactActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact;

public interface EmergencyContactInjector {
  void injectEmergencyContactActivity(EmergencyContactActivity emergencyContactActivity);
}
