/*
 * Declares the entry point that DeliverySupportBaseActivity.injectOnce calls to inject a
 * DeliverySupportActivity.
 */
package io.cyvenor.tada.driver.ui.delivery.support;

public interface DeliverySupportComponent {
    void injectDeliverySupportActivity(DeliverySupportActivity activity);
}
