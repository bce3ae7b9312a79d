/*
 * Reports a fixed flag: provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail;

public final class DrivingDetailFeatureFlag {
    public static boolean provide() {
        return true;
    }
}
