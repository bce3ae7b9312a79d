/*
 * Holds one fixed class-name string in a public static field set when the class loads.
 */
package io.cyvenor.tada.driver.ui.cancellation;

public final class CancellationLazyKeyHolder {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "io.cyvenor.tada.driver.ui.cancellation.F";
  }
}
