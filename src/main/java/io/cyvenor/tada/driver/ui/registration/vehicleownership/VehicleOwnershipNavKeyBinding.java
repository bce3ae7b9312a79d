/*
 * Keeps a class name string in a public static field, the same value VehicleOwnershipNavKeyHolder
 * holds.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public final class VehicleOwnershipNavKeyBinding {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicleownership.n";
}
