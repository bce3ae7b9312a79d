package io.cyvenor.tada.driver.ui.setting.changeCarModel;

/**
 * Holds the same string as ChangeCarModelKeyHolder.lazyClassKeyName.
 */
public final class ChangeCarModelKeyProvider {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.changeCarModel.h";
}
