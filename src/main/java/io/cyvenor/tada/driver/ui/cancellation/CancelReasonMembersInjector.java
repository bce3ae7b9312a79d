/*
 * Assigns a CancelReasonActivity's PriceFormatter and PreferenceStore fields from two providers.
 * injectMembers fetches a value from each provider and writes it through the matching static
 * setter. The setters can also assign one field alone.
 */
package io.cyvenor.tada.driver.ui.cancellation;

import javax.inject.Provider;
import app.bank.display.PreferenceStore;
import dagger.MembersInjector;
import app.compose.util.PriceFormatter;

public final class CancelReasonMembersInjector implements MembersInjector<CancelReasonActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> tadaPreferenceProvider;

  public CancelReasonMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  /**
   * Static factory that does nothing beyond calling the constructor with the same two providers.
   */
  public static MembersInjector<CancelReasonActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    return new CancelReasonMembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  public static void injectPriceFormatter(CancelReasonActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(CancelReasonActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(CancelReasonActivity instance) {
    // Each call pulls new values via get(), so whether instances are shared depends on the
    // providers' scoping.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }
}
