/*
 * Provides a static method that always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public final class NricModule {
  public static boolean provide() {
    return true;
  }
}
