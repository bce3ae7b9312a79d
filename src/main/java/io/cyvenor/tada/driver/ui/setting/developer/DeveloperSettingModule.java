/*
 * provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.setting.developer;

public final class DeveloperSettingModule {
  public static boolean provide() {
    return true;
  }
}
