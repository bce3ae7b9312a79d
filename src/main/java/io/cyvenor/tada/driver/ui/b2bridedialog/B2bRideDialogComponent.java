package io.cyvenor.tada.driver.ui.b2bridedialog;

/**
 * Declares the single injection entry point that the base activity's injectOnce calls.
 */
public interface B2bRideDialogComponent {
  void injectB2bRideDialogActivity(B2bRideDialogActivity activity);
}
