/*
 * Exposes a class-name string key, identical to X1ClassKeyHolder's value.
 */
package io.cyvenor.tada.driver.ui.registration;

public final class X1ClassKeyAltHolder {
   public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.X1";
}
