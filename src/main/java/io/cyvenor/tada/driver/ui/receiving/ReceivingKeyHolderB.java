/*
 * Mutable lazy class key name; its value equals ReceivingKeyHolderC's.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingKeyHolderB {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receiving.D1";
}
