/*
 * Exposes a static provide() that takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui;

public final class AdvancedFeatureFlags {

    public static boolean provide() {
        return true;
    }
}
