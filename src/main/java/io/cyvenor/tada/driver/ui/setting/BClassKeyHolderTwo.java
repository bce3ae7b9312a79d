/*
 * Holds the same class name string as BClassKeyHolderOne, in a non-final static.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class BClassKeyHolderTwo {
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.setting.B";
}
