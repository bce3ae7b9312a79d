/*
 * Declares the hook a generated component implements to inject PaymentWaitActivity fields.
 */
package io.cyvenor.tada.driver.ui.finish;

public interface PaymentWaitActivityInjector {
  void injectPaymentWaitActivity(PaymentWaitActivity paymentWaitActivity);
}
