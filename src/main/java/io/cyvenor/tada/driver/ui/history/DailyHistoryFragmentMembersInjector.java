/*
 * Copies a price formatter and a preference store into a DailyHistoryFragment by writing its
 * fields directly. The create factory and the constructor only capture two providers, and nothing
 * is resolved until injectMembers runs. injectMembers calls each provider's get once and hands the
 * results to the two static setters. Either setter can also be called alone to set one field.
 */
package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DailyHistoryFragmentMembersInjector implements MembersInjector<DailyHistoryFragment> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceProvider;

  public DailyHistoryFragmentMembersInjector(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<DailyHistoryFragment> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> preferenceProvider) {
    return new DailyHistoryFragmentMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DailyHistoryFragment instance) {
    // The formatter is set before the preference, and every injectMembers call asks both providers
    // again.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(DailyHistoryFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(DailyHistoryFragment instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
