/*
 * Holds the same class name string as TdipKeyHolder, in a separately reassignable field.
 */
package io.cyvenor.tada.driver.ui.registration.tdip;

public final class TdipKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.tdip.m";
}
