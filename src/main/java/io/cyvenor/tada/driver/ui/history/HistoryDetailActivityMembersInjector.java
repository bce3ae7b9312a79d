/*
 * Dagger members injector for HistoryDetailActivity that keeps three providers and, on
 * injectMembers, assigns a price formatter, a preference store and a date-time localize formatter
 * to the activity's fields. The static inject methods each set one field directly and can be used
 * without an injector instance. create is a static factory that simply calls the constructor with
 * the same providers.
 */
package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HistoryDetailActivityMembersInjector implements MembersInjector<HistoryDetailActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call fetches current values at
   * injection time.
   */
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public HistoryDetailActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<HistoryDetailActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new HistoryDetailActivityMembersInjector(priceFormatterProvider, preferenceProvider, dateTimeLocalizeFormatterProvider);
  }

  /**
   * Writes the field directly, so the activity field must be visible from this package.
   */
  public static void injectDateTimeLocalizeFormatter(HistoryDetailActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  public static void injectPreference(HistoryDetailActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  public static void injectPriceFormatter(HistoryDetailActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(HistoryDetailActivity instance) {
    // Fields are filled in a fixed order: price formatter, preference, then date-time formatter;
    // each provider's get is called once per injectMembers call.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }
}
