package io.cyvenor.tada.driver.ui.chat;

import Le.a_2;
import chat.ChatManager;
import app.bank.display.PhoneNumberParser;
import dagger.MembersInjector;

/**
 * Fills ChatActivity's two fields. Each injectMembers call fetches new values from both providers.
 */
public final class ChatMembersInjector implements MembersInjector<ChatActivity> {
  private final a_2<ChatManager> chatManagerProvider;

  private final a_2<PhoneNumberParser> phoneNumberUtilProviderProvider;

  public ChatMembersInjector(a_2<ChatManager> chatManagerProvider,
      a_2<PhoneNumberParser> phoneNumberUtilProviderProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.phoneNumberUtilProviderProvider = phoneNumberUtilProviderProvider;
  }

  public static MembersInjector<ChatActivity> create(a_2<ChatManager> chatManagerProvider,
      a_2<PhoneNumberParser> phoneNumberUtilProviderProvider) {
    return new ChatMembersInjector(chatManagerProvider, phoneNumberUtilProviderProvider);
  }

  public static void injectChatManager(ChatActivity instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectPhoneNumberUtilProvider(ChatActivity instance,
      PhoneNumberParser phoneNumberUtilProvider) {
    instance.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  /**
   * The chat manager is set first, then the phone number parser. Neither value is checked for
   * null.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    injectChatManager(instance, chatManagerProvider.get());
    injectPhoneNumberUtilProvider(instance, phoneNumberUtilProviderProvider.get());
  }
}
