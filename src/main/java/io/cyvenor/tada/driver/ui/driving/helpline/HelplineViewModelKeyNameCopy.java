/*
 * Holds the same static key string as HelplineViewModelKeyName, character for character.
 */
package io.cyvenor.tada.driver.ui.driving.helpline;

public final class HelplineViewModelKeyNameCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.helpline.v";
}
