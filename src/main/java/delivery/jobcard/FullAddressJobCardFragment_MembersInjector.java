/*
 * Injects a DeliveryFullAddressJobCardFragment by taking a PriceFormatter and a PreferenceStore
 * from two providers and writing them straight into its fields.
 */
package delivery.jobcard;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.bank.display.PreferenceStore;

import app.compose.util.PriceFormatter;

public final class FullAddressJobCardFragment_MembersInjector implements MembersInjector<DeliveryFullAddressJobCardFragment> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  /**
   * Providers are stored and queried only when injectMembers runs.
   */
  public FullAddressJobCardFragment_MembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<DeliveryFullAddressJobCardFragment> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new FullAddressJobCardFragment_MembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryFullAddressJobCardFragment instance) {
    // Each call asks both providers afresh, the price formatter first, then the preference store.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Direct field writes need the target fields to be visible from this package.
   */
  public static void injectPriceFormatter(DeliveryFullAddressJobCardFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(DeliveryFullAddressJobCardFragment instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }
}
