/*
 * Holds the same key string as RemindQrPayViewModelKeyName.
 */
package io.cyvenor.tada.driver.ui.finish;

public final class RemindQrPayViewModelKeyNameCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.finish.q";
}
