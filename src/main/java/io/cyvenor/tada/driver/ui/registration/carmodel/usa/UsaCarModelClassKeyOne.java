/*
 * Holds a class name string in this package, identical to UsaCarModelClassKeyTwo's.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa;

public final class UsaCarModelClassKeyOne  {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.usa.Q";
}
