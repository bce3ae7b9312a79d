package io.cyvenor.tada.driver.ui.tutorial.declaration;

/**
 * Holds the same string as DriverTutorialDeclarationKeys. The field is not final and can be
 * reassigned.
 */
public final class DriverTutorialDeclarationKeysModule {
  /**
   * Name of the class used as a lazy class key.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.declaration.n";
}
