/*
 * Declares one method that injects dependencies into a given OrderResultConfirmActivity.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm;

public interface OrderResultConfirmActivityInjector {
  void injectOrderResultConfirmActivity(OrderResultConfirmActivity unsafeCastOrderResultConfirmActivity);
}
