/*
 * Holds a fully qualified class name in a mutable static string field.
 */
package io.cyvenor.tada.driver.ui.setting;

public final class OClassKeyHolderOne {
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.setting.o";
}
