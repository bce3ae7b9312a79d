/*
 * Declares the one method that injects a ChatActivity's dependencies.
 */
package io.cyvenor.tada.driver.ui.chat;

public interface ChatActivityComponent {
  void injectChatActivity(ChatActivity chatActivity);
}
