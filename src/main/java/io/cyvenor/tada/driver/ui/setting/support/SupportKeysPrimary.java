package io.cyvenor.tada.driver.ui.setting.support;

/** Name of the class used as a lazy class key. */
public final class SupportKeysPrimary {
  /**
   * Same value as SupportKeysSecondary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.support.o";
}
