/*
 * Declares the single injection method for a CustomQrScannerActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface CustomQrScannerActivityComponent {

  void injectCustomQrScannerActivity(CustomQrScannerActivity activity);
}
