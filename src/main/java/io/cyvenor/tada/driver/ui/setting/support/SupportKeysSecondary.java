package io.cyvenor.tada.driver.ui.setting.support;

/** Name of the class used as a lazy class key. */
public final class SupportKeysSecondary {
  /**
   * Same value as SupportKeysPrimary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.support.o";
}
