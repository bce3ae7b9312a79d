/*
 * Gate whose provide method always returns true, with no input or state.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class FeatureGateFive {
  public static boolean provide() { return true; }
}
