/*
 * Stores one fixed class-name string in a public static field set during class initialization.
 */
package io.cyvenor.tada.driver.ui.chat;

public final class ChatDialogKeyHolder {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "io.cyvenor.tada.driver.ui.chat.r0";
  }
}
