/*
 * Holds the same key string as PaymentWaitViewModelKeyName.
 */
package io.cyvenor.tada.driver.ui.finish;

public final class PaymentWaitViewModelKeyNameCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.finish.P";
}
