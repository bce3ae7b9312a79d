/*
 * Flag provider whose provide method always returns true, checking nothing.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration;

public final class DriverTutorialDeclarationEnabled {
  public static boolean provide() {
    return true;
  }
}
