/*
 * Declares the entry point that DeliveryUploadProofBaseActivity.injectOnce calls to inject a
 * DeliveryUploadProofActivity.
 */
package io.cyvenor.tada.driver.ui.delivery.uploadproof;

public interface DeliveryUploadProofComponent {
    void injectDeliveryUploadProofActivity(DeliveryUploadProofActivity activity);
}
