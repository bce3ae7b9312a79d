/*
 * Holds the same class name string as TdvlKeyHolder, in a separately reassignable field.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl;

public final class TdvlKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.tdvl.G";
}
