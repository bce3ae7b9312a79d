/*
 * Fills the priceFormatter and tadaPreference fields of an OrderResultConfirmActivity from two
 * Providers. injectMembers obtains one value from each provider and passes it to the matching
 * public static setter, which writes the field directly.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.compose.util.PriceFormatter;
import app.bank.display.PreferenceStore;

public final class OrderResultConfirmActivityMembersInjector implements MembersInjector<OrderResultConfirmActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Provides the PreferenceStore stored in the activity's tadaPreference field. The constructor
   * and create take it second, after the price formatter provider.
   */
  private final Provider<PreferenceStore> tadaPreferenceProvider;

  public OrderResultConfirmActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  public static MembersInjector<OrderResultConfirmActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> tadaPreferenceProvider) {
    return new OrderResultConfirmActivityMembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  @Override
  public void injectMembers(OrderResultConfirmActivity instance) {
    injectPriceFormatter(instance, priceFormatterProvider.get());
    // Each get happens on every injectMembers call; nothing is cached here.
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }

  public static void injectPriceFormatter(OrderResultConfirmActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(OrderResultConfirmActivity instance,
      PreferenceStore tadaPreference) {
    // The value is stored without a null check, so the field must be non-private for this write to
    // compile.
    instance.tadaPreference = tadaPreference;
  }
}
