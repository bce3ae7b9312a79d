/*
 * Exposes one public, non-final static string used as a class key name.
 */
package io.cyvenor.tada.driver.ui.finish;

public final class PaymentWaitViewModelKeyName {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.finish.P";
}
