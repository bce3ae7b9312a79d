package io.cyvenor.tada.driver.ui.setting.personalinfo;

public final class PersonalInfoLazyKeysAlias {
  /**
   * Duplicates the PersonalInfoLazyKeys string in a separate non-final static field.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personalinfo.y";
}
