/*
 * Mutable lazy class key name, equal to ReceivingKeyHolderA's value.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingKeyHolderF {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receiving.x";
}
