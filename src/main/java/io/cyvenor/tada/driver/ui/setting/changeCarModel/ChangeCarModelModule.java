/*
 * provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.setting.changeCarModel;

public final class ChangeCarModelModule {
  public static boolean provide() {
    return true;
  }
}
