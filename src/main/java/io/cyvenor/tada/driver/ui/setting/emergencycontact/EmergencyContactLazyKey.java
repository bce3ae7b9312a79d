package io.cyvenor.tada.driver.ui.setting.emergencycontact;

/**
 * Holds the same string as EmergencyContactLazyKeyAlt; changing only one makes them differ.
 */
public final class EmergencyContactLazyKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.emergencycontact.j";
}
