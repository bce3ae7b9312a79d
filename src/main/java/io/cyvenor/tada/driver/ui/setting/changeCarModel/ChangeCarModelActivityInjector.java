/*
 * Declares the single method that injects a ChangeCarModelActivity's members.
 */
package io.cyvenor.tada.driver.ui.setting.changeCarModel;

public interface ChangeCarModelActivityInjector {
  void injectChangeCarModelActivity(ChangeCarModelActivity changeCarModelActivity);
}
