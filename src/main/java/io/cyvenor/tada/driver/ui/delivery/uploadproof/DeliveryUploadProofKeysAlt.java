package io.cyvenor.tada.driver.ui.delivery.uploadproof;

/**
 * Holds the same key as DeliveryUploadProofKeys; keep the two equal.
 */
public final class DeliveryUploadProofKeysAlt {
    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.uploadproof.l";
}
