/*
 * Holds one fixed class-name string in a public static field assigned when the class loads.
 */
package io.cyvenor.tada.driver.ui.cancellation;

public final class CancellationLazyKeyMirror {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "io.cyvenor.tada.driver.ui.cancellation.F";
  }
}
