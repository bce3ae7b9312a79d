/*
 * Populates the priceFormatter and preference fields of a DeliveryKeyInActivity. injectMembers
 * fetches one value from each provider and hands it to a static setter that assigns the field in
 * place, so those fields must be reachable from this package. The static create method builds an
 * injector from the same two providers in the same order as the constructor.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

/** Injects the fields of {@link DeliveryKeyInActivity}. */
public final class DeliveryKeyInMembersInjector implements MembersInjector<DeliveryKeyInActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public DeliveryKeyInMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<DeliveryKeyInActivity> create(
      Provider<PriceFormatter> priceFormatterProvider, Provider<PreferenceStore> preferenceProvider) {
    return new DeliveryKeyInMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryKeyInActivity instance) {
    // Price formatter goes first, then the preference store; both providers are asked again on
    // every injection.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(DeliveryKeyInActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(DeliveryKeyInActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
