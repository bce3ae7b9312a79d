/*
 * provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.setting.addbirth;

public final class AddBirthModule {
  public static boolean provide() {
    return true;
  }
}
