package io.cyvenor.tada.driver.ui.setting.selectgender;

/** Name of the class used as a lazy class key. */
public final class SelectGenderKeysPrimary {
  /**
   * Same value as SelectGenderKeysSecondary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.selectgender.f";
}
