/*
 * Holds a class name string in this package, identical to ThBikeModelClassKeyTwo's.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike;

public final class ThBikeModelClassKeyOne  {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.X";
}
