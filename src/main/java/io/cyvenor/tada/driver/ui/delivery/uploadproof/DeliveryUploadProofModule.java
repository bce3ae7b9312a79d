/*
 * Holds one static method, provide(), which takes nothing and returns true.
 */
package io.cyvenor.tada.driver.ui.delivery.uploadproof;

public final class DeliveryUploadProofModule {
    public static boolean provide() {
        return true;
    }

}
