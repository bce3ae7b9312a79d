/*
 * Mutable lazy class key name, shared in value with ReceivingKeyHolderE.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingKeyHolderD {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receiving.U0";
}
