/*
 * Reports a fixed switch; provide always returns true.
 */
package io.cyvenor.tada.driver.ui.cancellation;

public final class CancellationEnabledProvider {
  public static boolean provide() {
    return true;
  }
}
