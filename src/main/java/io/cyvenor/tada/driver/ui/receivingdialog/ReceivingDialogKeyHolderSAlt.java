package io.cyvenor.tada.driver.ui.receivingdialog;

/**
 * Holds the same key string as ReceivingDialogKeyHolderS, so change both together.
 */
public final class ReceivingDialogKeyHolderSAlt {
  // Class name used as the key for lazy class-key lookups.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receivingdialog.S";
}
