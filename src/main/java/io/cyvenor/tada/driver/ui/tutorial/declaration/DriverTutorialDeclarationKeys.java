package io.cyvenor.tada.driver.ui.tutorial.declaration;

/**
 * Holds the same string as DriverTutorialDeclarationKeysModule. The field is not final and can be
 * reassigned.
 */
public final class DriverTutorialDeclarationKeys {
  /**
   * Name of the class used as a lazy class key.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.declaration.n";
}
