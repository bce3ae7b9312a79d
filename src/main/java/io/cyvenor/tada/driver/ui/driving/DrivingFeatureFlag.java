/*
 * Reports a fixed flag: provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.driving;

public final class DrivingFeatureFlag {
    public static boolean provide() {
        return true;
    }
}
