/*
 * Keeps a class name string in a public static field, matching TaxiVehicleDetailsBindingKeys.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi;

public final class TaxiVehicleDetailsViewModelKeys {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.D";
}
