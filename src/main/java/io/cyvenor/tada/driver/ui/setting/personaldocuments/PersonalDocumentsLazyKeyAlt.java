package io.cyvenor.tada.driver.ui.setting.personaldocuments;

/**
 * Holds the same string as PersonalDocumentsLazyKey; changing only one makes them differ.
 */
public final class PersonalDocumentsLazyKeyAlt {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.personaldocuments.B";
}
