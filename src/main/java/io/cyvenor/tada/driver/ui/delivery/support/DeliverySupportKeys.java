package io.cyvenor.tada.driver.ui.delivery.support;

/**
 * DeliverySupportKeysAlt holds the same string; change both together.
 */
public final class DeliverySupportKeys {
    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.support.c";
}
