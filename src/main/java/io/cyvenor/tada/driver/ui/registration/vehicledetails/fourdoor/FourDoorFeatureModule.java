/*
 * Offers a static provide() that always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor;

public final class FourDoorFeatureModule {
    public static boolean provide() {
        return true;
    }
}
