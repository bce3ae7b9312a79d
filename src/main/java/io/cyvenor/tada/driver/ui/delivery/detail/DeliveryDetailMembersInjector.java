/*
 * Assigns the preference and priceFormatter fields of a DeliveryDetailActivity. Each injectMembers
 * call pulls one value from each provider and routes it through a static setter that writes the
 * field directly, so both fields must be visible to this package. create is a static alternative
 * to the constructor and takes the providers in the same order.
 */
package io.cyvenor.tada.driver.ui.delivery.detail;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

/** Injects the fields of {@link DeliveryDetailActivity}. */
public final class DeliveryDetailMembersInjector implements MembersInjector<DeliveryDetailActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public DeliveryDetailMembersInjector(Provider<PreferenceStore> preferenceProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.preferenceProvider = preferenceProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<DeliveryDetailActivity> create(
      Provider<PreferenceStore> preferenceProvider, Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliveryDetailMembersInjector(preferenceProvider, priceFormatterProvider);
  }

  @Override
  public void injectMembers(DeliveryDetailActivity instance) {
    // Writes the preference store before the price formatter; the providers are queried on every
    // call, and this class caches neither result.
    injectPreference(instance, preferenceProvider.get());
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPreference(DeliveryDetailActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }

  public static void injectPriceFormatter(DeliveryDetailActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
