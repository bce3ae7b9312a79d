/*
 * Mutable lazy class key name, identical to ReceivingKeyHolderB's value.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingKeyHolderC {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receiving.D1";
}
