/*
 * Holds the same class-name string as ProofOfInsuranceKeys, in its own public field.
 */
package io.cyvenor.tada.driver.ui.registration.insurance;

public final class ProofOfInsuranceKeysBinding {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.insurance.F";
}
