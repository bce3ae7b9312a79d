/*
 * Holds the same class name string as ThCarModelClassKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car;

public final class ThCarModelClassKeyTwo  {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.Z";
}
