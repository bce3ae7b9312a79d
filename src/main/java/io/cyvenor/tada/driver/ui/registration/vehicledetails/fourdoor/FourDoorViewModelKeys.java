/*
 * Keeps a class name string in a public static field, matching FourDoorBindingKeys.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor;

public final class FourDoorViewModelKeys {
    public static java.lang.String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.D";
}
