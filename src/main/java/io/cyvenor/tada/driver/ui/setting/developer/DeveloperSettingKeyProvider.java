package io.cyvenor.tada.driver.ui.setting.developer;

/**
 * Holds the same string as DeveloperSettingKeyHolder.lazyClassKeyName.
 */
public final class DeveloperSettingKeyProvider {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.developer.t";
}
