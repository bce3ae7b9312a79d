/*
 * Static gate whose provide() method always returns true.
 */
package io.cyvenor.tada.driver.ui.receiving;

public final class ReceivingFeatureGateA {
    public static boolean provide() {
        return true;
    }
}
