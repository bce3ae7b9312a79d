package io.cyvenor.tada.driver.ui.setting.addbirth;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.LocalizedStringFormatter;

/**
 * Injects only the dateTimeLocalizeFormatter field, taking its value from the provider given to
 * the constructor.
 */
public final class AddBirthActivityMembersInjector implements MembersInjector<AddBirthActivity> {
  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public AddBirthActivityMembersInjector(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<AddBirthActivity> create(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new AddBirthActivityMembersInjector(dateTimeLocalizeFormatterProvider);
  }

  public static void injectDateTimeLocalizeFormatter(AddBirthActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  @Override
  public void injectMembers(AddBirthActivity instance) {
    // Takes a new value from the provider on each call and assigns it through the static setter,
    // which writes the field directly.
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }
}
