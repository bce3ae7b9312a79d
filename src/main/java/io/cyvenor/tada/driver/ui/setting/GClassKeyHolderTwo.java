/*
 * Holds the same class name string as GClassKeyHolderOne, in a non-final static.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class GClassKeyHolderTwo {
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.setting.G0";
}
