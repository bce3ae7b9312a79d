/*
 * Holds the same class name string as FClassKeyHolderOne, in a non-final static.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class FClassKeyHolderTwo {
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.setting.f";
}
