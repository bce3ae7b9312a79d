/*
 * Holds the same class name string as UsaCarModelClassKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa;

public final class UsaCarModelClassKeyTwo  {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.usa.Q";
}
