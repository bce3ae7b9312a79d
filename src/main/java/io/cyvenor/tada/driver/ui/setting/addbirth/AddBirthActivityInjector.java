/*
 * Declares the single method that injects an AddBirthActivity's members.
 */
package io.cyvenor.tada.driver.ui.setting.addbirth;

public interface AddBirthActivityInjector {
  void injectAddBirthActivity(AddBirthActivity addBirthActivity);
}
