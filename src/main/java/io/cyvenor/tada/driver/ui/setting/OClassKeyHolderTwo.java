/*
 * Holds the same class name string as OClassKeyHolderOne, in a non-final static.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class OClassKeyHolderTwo {
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.setting.o";
}
