/*
 * Holds a mutable class-name string for use as a lazy class key.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingKeyHolderA {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receiving.x";
}
