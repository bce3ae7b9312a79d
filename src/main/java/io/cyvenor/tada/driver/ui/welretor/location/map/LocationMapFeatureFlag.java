/*
 * provide() returns true unconditionally and reads no state or input.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map;

public final class LocationMapFeatureFlag {
    public static boolean provide() {
        return true;
    }
}
