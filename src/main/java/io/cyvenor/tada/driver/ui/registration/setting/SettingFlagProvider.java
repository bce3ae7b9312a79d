/*
 * Static flag source whose provide() unconditionally returns true.
 */
package io.cyvenor.tada.driver.ui.registration.setting;

public final class SettingFlagProvider {
  public static boolean provide() {
    return true;
  }
}
