/*
 * Keeps a class name string in a public static field, matching VehicleOwnershipDetailKeyHolder.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public final class VehicleOwnershipDetailKeys {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicleownership.x";
}
