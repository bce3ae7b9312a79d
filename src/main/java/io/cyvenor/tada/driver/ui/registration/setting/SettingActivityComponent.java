/*
 * Declares the injection entry point SettingActivityBase calls for RegistrationSettingActivity.
 */
package io.cyvenor.tada.driver.ui.registration.setting;

public interface SettingActivityComponent {
  void injectRegistrationSettingActivity(RegistrationSettingActivity injectee);
}
