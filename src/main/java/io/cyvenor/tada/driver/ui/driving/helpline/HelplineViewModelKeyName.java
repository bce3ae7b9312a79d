/*
 * Holds one public, non-final static string used as a class key name.
 */
package io.cyvenor.tada.driver.ui.driving.helpline;

public final class HelplineViewModelKeyName {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.helpline.v";
}
