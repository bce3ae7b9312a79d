/*
 * Fills BalanceActivity's dateTimeLocalizeFormatter field. injectMembers asks the provider for a
 * value on each call and passes it to the static helper. Other injection code can also call that
 * helper directly with a ready value.
 */
package io.cyvenor.tada.driver.ui.revamp.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.LocalizedStringFormatter;

public final class BalanceActivity_MembersInjector implements MembersInjector<BalanceActivity> {
  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public BalanceActivity_MembersInjector(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<BalanceActivity> create(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new BalanceActivity_MembersInjector(dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(BalanceActivity instance) {
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectDateTimeLocalizeFormatter(BalanceActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    // Writes the field directly, so BalanceActivity must declare it with at least package access,
    // not private.
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
