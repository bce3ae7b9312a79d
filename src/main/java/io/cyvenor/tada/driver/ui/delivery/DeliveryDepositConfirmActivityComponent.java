/*
 * Declares the single injection method for a DeliveryDepositConfirmActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryDepositConfirmActivityComponent {

  void injectDeliveryDepositConfirmActivity(DeliveryDepositConfirmActivity activity);
}
