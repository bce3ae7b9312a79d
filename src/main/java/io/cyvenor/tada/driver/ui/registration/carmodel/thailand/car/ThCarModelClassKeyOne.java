/*
 * Holds a class name string in this package, identical to ThCarModelClassKeyTwo's.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car;

public final class ThCarModelClassKeyOne  {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.Z";
}
