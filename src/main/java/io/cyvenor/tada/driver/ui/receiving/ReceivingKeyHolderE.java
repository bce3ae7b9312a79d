/*
 * Mutable lazy class key name, equal to ReceivingKeyHolderD's value.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingKeyHolderE {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receiving.U0";
}
