/*
 * Fills a ChatActivity's ChatManager and PhoneNumberParser fields from two providers.
 * injectMembers gets one value from each provider and assigns the chat manager first, then the
 * parser. Each field also has a static setter that can be called on its own.
 */
package io.cyvenor.tada.driver.ui.chat;

import javax.inject.Provider;
import chat.ChatManager;
import app.bank.display.PhoneNumberParser;
import dagger.MembersInjector;

public final class ChatMembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<PhoneNumberParser> phoneNumberUtilProviderProvider;

  public ChatMembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<PhoneNumberParser> phoneNumberUtilProviderProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.phoneNumberUtilProviderProvider = phoneNumberUtilProviderProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same providers.
   */
  public static MembersInjector<ChatActivity> create(Provider<ChatManager> chatManagerProvider,
      Provider<PhoneNumberParser> phoneNumberUtilProviderProvider) {
    return new ChatMembersInjector(chatManagerProvider, phoneNumberUtilProviderProvider);
  }

  public static void injectChatManager(ChatActivity instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectPhoneNumberUtilProvider(ChatActivity instance,
      PhoneNumberParser phoneNumberUtilProvider) {
    instance.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Each provider is asked for a value at injection time; whether the instances are shared
    // depends on the providers.
    injectChatManager(instance, chatManagerProvider.get());
    injectPhoneNumberUtilProvider(instance, phoneNumberUtilProviderProvider.get());
  }
}
