package io.cyvenor.tada.driver.ui.pelletor.detail;

/**
 * provide() always returns true, with no input or state affecting it.
 */
public final class PelleTorDetailFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
