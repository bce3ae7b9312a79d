package io.cyvenor.tada.driver.ui.b2bridedialog;

/**
 * provide() always returns true, and no input or state changes that.
 */
public final class B2bRideDialogFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
