package io.cyvenor.tada.driver.ui.setting.personalinfo;

public final class PersonalInfoLazyKeys {
  /**
   * Holds a public static, reassignable string naming a class.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personalinfo.y";
}
