/*
 * Keeps a class name string in a public static field, the same value
 * TaxiVehicleDetailsViewModelKeys holds.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi;

public final class TaxiVehicleDetailsBindingKeys {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.D";
}
