/*
 * Injects a DeliveryJobCardFragment by taking a PriceFormatter and a PreferenceStore from two
 * providers and assigning them to the fragment's fields.
 */
package delivery.jobcard;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.bank.display.PreferenceStore;

import app.compose.util.PriceFormatter;

public final class JobCardFragment_MembersInjector implements MembersInjector<DeliveryJobCardFragment> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> tadaPreferenceProvider;

  /**
   * Keeps both providers; nothing is fetched until injectMembers runs.
   */
  public JobCardFragment_MembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<DeliveryJobCardFragment> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    return new JobCardFragment_MembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryJobCardFragment instance) {
    // Each call fetches both values anew, the price formatter before the preference store.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }

  /**
   * Plain field assignment, so the fragment's fields must be accessible from this package.
   */
  public static void injectPriceFormatter(DeliveryJobCardFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(DeliveryJobCardFragment instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }
}
