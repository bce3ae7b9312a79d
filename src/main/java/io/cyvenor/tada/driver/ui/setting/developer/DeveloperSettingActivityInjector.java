/*
 * Declares the single method that injects a DeveloperSettingActivity's members.
 */
package io.cyvenor.tada.driver.ui.setting.developer;

public interface DeveloperSettingActivityInjector {
  void injectDeveloperSettingActivity(DeveloperSettingActivity developerSettingActivity);
}
