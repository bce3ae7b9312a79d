package io.cyvenor.tada.driver.ui.setting.developer;

/**
 * Holds the same string as DeveloperSettingKeyProvider.lazyClassKeyName.
 */
public final class DeveloperSettingKeyHolder {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.developer.t";
}
