/*
 * Holds a single static method that returns true on every call.
 */
package io.cyvenor.tada.driver.ui.setting.support;

public final class SupportModule {
  public static boolean provide() {
    return true;
  }
}
