/*
 * Holds the same class name string as NClassKeyHolderOne, in a non-final static.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class NClassKeyHolderTwo {
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.setting.n0";
}
