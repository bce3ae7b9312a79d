/*
 * Keeps a class name string in a public static field, the same value VehicleOwnershipDetailKeys
 * holds.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public final class VehicleOwnershipDetailKeyHolder {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicleownership.x";
}
