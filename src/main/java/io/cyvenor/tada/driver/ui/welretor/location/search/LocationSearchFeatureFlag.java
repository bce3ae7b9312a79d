/*
 * provide() returns true unconditionally and reads no state or input.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search;

public final class LocationSearchFeatureFlag {
    public static boolean provide() {
        return true;
    }
}
