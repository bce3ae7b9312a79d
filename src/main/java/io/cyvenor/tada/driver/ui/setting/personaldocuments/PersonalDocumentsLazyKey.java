package io.cyvenor.tada.driver.ui.setting.personaldocuments;

/**
 * Holds the same string as PersonalDocumentsLazyKeyAlt; changing only one makes them differ.
 */
public final class PersonalDocumentsLazyKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.B";
}
