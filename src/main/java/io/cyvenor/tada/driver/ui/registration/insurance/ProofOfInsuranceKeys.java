/*
 * Holds a fully qualified class-name string, the same value as ProofOfInsuranceKeysBinding.
 */
package io.cyvenor.tada.driver.ui.registration.insurance;

public final class ProofOfInsuranceKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.insurance.F";
}
