/*
 * Has a static provide method that returns true on every call.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid;

public final class NationalIdModule {
  public static boolean provide() {
    return true;
  }
}
