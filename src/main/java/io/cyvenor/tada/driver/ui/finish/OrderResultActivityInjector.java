/*
 * Declares the hook a generated component implements to inject OrderResultActivity fields.
 */
package io.cyvenor.tada.driver.ui.finish;

public interface OrderResultActivityInjector {
  void injectOrderResultActivity(OrderResultActivity orderResultActivity);
}
