/*
 * Dagger members injector for WeeklyHistoryFragment that stores a price formatter provider and a
 * preference store provider and copies one value from each into the fragment's fields. Static
 * inject helpers set either field on its own, and create wraps the constructor.
 */
package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import app.compose.util.PriceFormatter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class WeeklyHistoryFragmentMembersInjector implements MembersInjector<WeeklyHistoryFragment> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public WeeklyHistoryFragmentMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<WeeklyHistoryFragment> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new WeeklyHistoryFragmentMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  /**
   * Direct field write; the fragment field must be reachable from this package.
   */
  public static void injectPreference(WeeklyHistoryFragment instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  public static void injectPriceFormatter(WeeklyHistoryFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(WeeklyHistoryFragment instance) {
    // The price formatter is assigned before the preference store, each drawn from its provider
    // once per call.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }
}
