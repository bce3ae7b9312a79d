/*
 * Exposes a class-name string key, identical to T2ClassKeyHolder's value.
 */
package io.cyvenor.tada.driver.ui.registration;

public final class T2ClassKeyAltHolder {
   public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.t2";
}
