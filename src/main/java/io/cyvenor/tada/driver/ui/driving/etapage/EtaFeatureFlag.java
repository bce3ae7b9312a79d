/*
 * Reports a fixed flag: provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.driving.etapage;

public final class EtaFeatureFlag {
    public static boolean provide() {
        return true;
    }
}
