package io.cyvenor.tada.driver.ui.dailyhealthdeclaration;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DailyHealthDeclarationLazyKeyHolderB {
  /**
   * Holds the same string as DailyHealthDeclarationLazyKeyHolderA; any code can reassign it.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.dailyhealthdeclaration.q";
}
