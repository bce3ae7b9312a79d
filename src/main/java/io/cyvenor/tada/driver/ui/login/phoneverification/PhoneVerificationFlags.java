/*
 * Exposes a single switch whose provide method always returns true.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification;

public final class PhoneVerificationFlags {

  public static boolean provide() {
    return true;
  }
}
