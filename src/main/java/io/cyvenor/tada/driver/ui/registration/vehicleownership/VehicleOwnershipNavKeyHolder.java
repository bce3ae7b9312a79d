/*
 * Keeps a class name string in a public static field, matching VehicleOwnershipNavKeyBinding.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public final class VehicleOwnershipNavKeyHolder {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicleownership.n";
}
