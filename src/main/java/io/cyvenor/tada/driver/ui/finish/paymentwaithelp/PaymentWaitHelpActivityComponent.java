/*
 * Injection entry point that HiltPaymentWaitHelpActivity calls on its generated component, passing
 * itself.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp;

public interface PaymentWaitHelpActivityComponent {

  void injectPaymentWaitHelpActivity(PaymentWaitHelpActivity activity);
}
