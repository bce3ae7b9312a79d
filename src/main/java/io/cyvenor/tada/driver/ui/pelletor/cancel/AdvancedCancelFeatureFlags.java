/*
 * Provides a constant true from its static provide() method, with no inputs.
 */
package io.cyvenor.tada.driver.ui.pelletor.cancel;

public final class AdvancedCancelFeatureFlags {

    public static boolean provide() {
        return true;
    }
}
