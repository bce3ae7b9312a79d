/*
 * Holds one static method, and it returns true on every call.
 */
package io.cyvenor.tada.driver.ui.setting.selectgender;

public final class SelectGenderModule {
  public static boolean provide() {
    return true;
  }
}
