/*
 * Reports this registration feature as always on; provide() returns true.
 */
package io.cyvenor.tada.driver.ui.registration.hkid;

public final class HkidFeatureToggle {

    public static boolean provide() {
        return true;
    }
}
