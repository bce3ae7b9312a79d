/*
 * Exposes one mutable static string naming a class in this package.
 */
package io.cyvenor.tada.driver.ui.registration;

public final class X1ClassKeyHolder {
   public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.X1";
}
