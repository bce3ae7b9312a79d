/*
 * Keeps a class name string in a public static field, the same value FourDoorViewModelKeys holds.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor;

public final class FourDoorBindingKeys {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.D";
}
