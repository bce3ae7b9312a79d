/*
 * Offers a static provide() that always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi;

public final class TaxiVehicleDetailsFeatureModule {
    public static boolean provide() {
        return true;
    }
}
