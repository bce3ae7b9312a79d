package io.cyvenor.tada.driver.ui.setting.addbirth;

import dagger.MembersInjector;

import Le.a_2;

import app.compose.util.LocalizedStringFormatter;

/**
 * Copies a provider-supplied formatter into the activity. The field is written directly, so it
 * must stay visible within this package.
 */
public final class AddBirthActivityMembersInjector implements MembersInjector<AddBirthActivity> {
  private final a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public AddBirthActivityMembersInjector(
      a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<AddBirthActivity> create(
      a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new AddBirthActivityMembersInjector(dateTimeLocalizeFormatterProvider);
  }

  public static void injectDateTimeLocalizeFormatter(AddBirthActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  @Override
  public void injectMembers(AddBirthActivity instance) {
    // Calls get() on every injection, so repeated injections may receive different formatter
    // instances.
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }
}
