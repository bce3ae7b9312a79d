/*
 * Sets a ChatDialogActivity's LocalizedStringFormatter field from a provider. injectMembers gets a
 * value and assigns it through the static setter, which can also be called alone.
 */
package io.cyvenor.tada.driver.ui.chat;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.compose.util.LocalizedStringFormatter;

public final class ChatDialogMembersInjector implements MembersInjector<ChatDialogActivity> {
  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public ChatDialogMembersInjector(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<ChatDialogActivity> create(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new ChatDialogMembersInjector(dateTimeLocalizeFormatterProvider);
  }

  public static void injectDateTimeLocalizeFormatter(ChatDialogActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  @Override
  public void injectMembers(ChatDialogActivity instance) {
    // A value is fetched from the provider on every call, so repeated injection may assign a
    // different instance.
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }
}
