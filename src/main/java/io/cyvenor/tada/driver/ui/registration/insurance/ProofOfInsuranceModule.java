/*
 * Exposes one static provide method that always returns true and takes no input.
 */
package io.cyvenor.tada.driver.ui.registration.insurance;

public final class ProofOfInsuranceModule {
  public static boolean provide() {
    return true;
  }
}
