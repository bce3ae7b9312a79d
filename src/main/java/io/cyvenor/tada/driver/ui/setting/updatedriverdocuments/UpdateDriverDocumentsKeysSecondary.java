package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments;

/** Name of the class used as a lazy class key. */
public final class UpdateDriverDocumentsKeysSecondary {
  /**
   * Same value as UpdateDriverDocumentsKeysPrimary; the field is public and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.f";
}
