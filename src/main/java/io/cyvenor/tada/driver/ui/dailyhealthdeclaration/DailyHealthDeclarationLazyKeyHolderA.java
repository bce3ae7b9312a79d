package io.cyvenor.tada.driver.ui.dailyhealthdeclaration;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DailyHealthDeclarationLazyKeyHolderA {
  /**
   * Holds the same string as DailyHealthDeclarationLazyKeyHolderB; the field is public, static and
   * not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.dailyhealthdeclaration.q";
}
