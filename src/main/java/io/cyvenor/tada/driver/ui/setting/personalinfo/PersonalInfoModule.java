/*
 * Defines provide(), a stateless static method that always returns true.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo;

public final class PersonalInfoModule {
  public static boolean provide() {
    return true;
  }
}
