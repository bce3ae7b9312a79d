/*
 * Declares the one method that supplies a ChatDialogActivity with its injected dependencies.
 */
package io.cyvenor.tada.driver.ui.chat;

public interface ChatDialogActivityComponent {
  void injectChatDialogActivity(ChatDialogActivity chatDialogActivity);
}
