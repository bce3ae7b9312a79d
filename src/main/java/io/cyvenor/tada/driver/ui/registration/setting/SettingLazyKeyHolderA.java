package io.cyvenor.tada.driver.ui.registration.setting;

/**
 * Holds the same key string as SettingLazyKeyHolderB; the field is public and non-final, so any
 * code can reassign it.
 */
public final class SettingLazyKeyHolderA {
  /** Full class name used as the lazy map key. */
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.setting.g";
}
