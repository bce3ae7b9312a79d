/*
 * Offers a static provide() that always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public final class VehicleOwnershipFeatureModule {
    public static boolean provide() {
        return true;
    }
}
