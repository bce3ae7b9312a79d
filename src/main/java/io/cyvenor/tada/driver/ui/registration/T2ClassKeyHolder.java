/*
 * Exposes one mutable static string naming a class in this package.
 */
package io.cyvenor.tada.driver.ui.registration;

public final class T2ClassKeyHolder {
   public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.t2";
}
