package io.cyvenor.tada.driver.ui.receivingdialog;

/**
 * Holds the same key string as ReceivingDialogKeyHolderSAlt, so change both together.
 */
public final class ReceivingDialogKeyHolderS {
  // Class name used as the key for lazy class-key lookups.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.receivingdialog.S";
}
