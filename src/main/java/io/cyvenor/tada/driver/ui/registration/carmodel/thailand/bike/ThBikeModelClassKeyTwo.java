/*
 * Holds the same class name string as ThBikeModelClassKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike;

public final class ThBikeModelClassKeyTwo  {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.X";
}
