package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments;

/** Name of the class used as a lazy class key. */
public final class UpdateDriverDocumentsKeysPrimary {
  /**
   * Same value as UpdateDriverDocumentsKeysSecondary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.f";
}
