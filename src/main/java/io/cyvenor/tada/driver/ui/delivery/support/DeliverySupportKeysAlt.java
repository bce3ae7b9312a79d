package io.cyvenor.tada.driver.ui.delivery.support;

/**
 * Holds the same key as DeliverySupportKeys; keep the two equal.
 */
public final class DeliverySupportKeysAlt {
    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.support.c";
}
