/*
 * Fills the priceFormatter and preference fields of a DeliveryAddParcelActivity from two
 * providers. injectMembers calls get on each provider and passes the value to a static setter that
 * assigns the field directly, so those fields must be visible to this package. The static create
 * and setter methods let callers build the injector or set one field without going through
 * injectMembers.
 */
package io.cyvenor.tada.driver.ui.delivery.addparcel;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

/** Injects the fields of {@link DeliveryAddParcelActivity}. */
public final class DeliveryAddParcelMembersInjector implements MembersInjector<DeliveryAddParcelActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public DeliveryAddParcelMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<DeliveryAddParcelActivity> create(
      Provider<PriceFormatter> priceFormatterProvider, Provider<PreferenceStore> preferenceProvider) {
    return new DeliveryAddParcelMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryAddParcelActivity instance) {
    // Sets the price formatter first, then the preference store; each injectMembers call asks both
    // providers again instead of reusing earlier values.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(DeliveryAddParcelActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(DeliveryAddParcelActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }
}
