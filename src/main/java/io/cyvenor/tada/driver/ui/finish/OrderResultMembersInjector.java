/*
 * Fills OrderResultActivity's two injectable fields from providers. The constructor or create
 * stores the providers. injectMembers asks each one for a value and passes it to the matching
 * static setter. The static setters can also be called directly with ready values, bypassing the
 * providers.
 */
package io.cyvenor.tada.driver.ui.finish;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;
import app.compose.util.PriceFormatter;

import javax.inject.Provider;

public final class OrderResultMembersInjector implements MembersInjector<OrderResultActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public OrderResultMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<OrderResultActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new OrderResultMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(OrderResultActivity instance) {
    // The price formatter is set before the preference store, and every injectMembers call invokes
    // get() on both providers again.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(OrderResultActivity instance,
      PriceFormatter priceFormatter) {
    // Writes the field directly, so priceFormatter must stay visible within this package.
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(OrderResultActivity instance, PreferenceStore preference) {
    // Writes the field directly, so preference must stay visible within this package.
    instance.preference = preference;
  }
}
