/*
 * Fills PaymentWaitActivity's price formatter and preference store from two providers. The
 * constructor or create stores the providers. Each injectMembers call pulls one value from each
 * provider and routes it through a static setter. Those setters can also be called directly with
 * ready values, bypassing the providers.
 */
package io.cyvenor.tada.driver.ui.finish;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;
import app.compose.util.PriceFormatter;

import javax.inject.Provider;

public final class PaymentWaitMembersInjector implements MembersInjector<PaymentWaitActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> tadaPreferenceProvider;

  public PaymentWaitMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  public static MembersInjector<PaymentWaitActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    return new PaymentWaitMembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  @Override
  public void injectMembers(PaymentWaitActivity instance) {
    // Order is fixed: the price formatter is set first, then tadaPreference, and both providers
    // are asked again on every call.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }

  public static void injectPriceFormatter(PaymentWaitActivity instance,
      PriceFormatter priceFormatter) {
    // Assigns the field directly, so priceFormatter must be reachable from this package.
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(PaymentWaitActivity instance,
      PreferenceStore tadaPreference) {
    // Assigns the field directly, so tadaPreference must be reachable from this package.
    instance.tadaPreference = tadaPreference;
  }
}
