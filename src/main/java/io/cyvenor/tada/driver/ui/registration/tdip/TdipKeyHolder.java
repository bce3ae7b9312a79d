/*
 * Exposes a fully qualified class name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registration.tdip;

public final class TdipKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.tdip.m";
}
