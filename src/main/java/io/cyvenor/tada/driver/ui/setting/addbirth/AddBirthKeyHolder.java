package io.cyvenor.tada.driver.ui.setting.addbirth;

/**
 * Holds the same string as AddBirthKeyProvider.lazyClassKeyName.
 */
public final class AddBirthKeyHolder {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.addbirth.i";
}
