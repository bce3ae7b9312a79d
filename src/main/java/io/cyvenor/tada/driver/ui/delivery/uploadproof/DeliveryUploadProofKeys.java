package io.cyvenor.tada.driver.ui.delivery.uploadproof;

/**
 * DeliveryUploadProofKeysAlt holds the same string; change both together.
 */
public final class DeliveryUploadProofKeys {
    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.uploadproof.l";
}
