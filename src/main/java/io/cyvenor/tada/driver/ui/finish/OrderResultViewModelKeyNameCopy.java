/*
 * Carries the same key string as OrderResultViewModelKeyName.
 */
package io.cyvenor.tada.driver.ui.finish;

public final class OrderResultViewModelKeyNameCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.finish.E";
}
