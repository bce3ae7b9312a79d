/*
 * Fills the priceFormatter and preference fields of a MeterOrderPaymentActivity from two
 * Providers. injectMembers draws one value from each provider and passes it to the matching public
 * static setter, which writes the field directly.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.compose.util.PriceFormatter;
import app.bank.display.PreferenceStore;

public final class MeterOrderPaymentActivityMembersInjector implements MembersInjector<MeterOrderPaymentActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Source of the PreferenceStore assigned to the activity's preference field.
   */
  private final Provider<PreferenceStore> preferenceProvider;

  public MeterOrderPaymentActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<MeterOrderPaymentActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new MeterOrderPaymentActivityMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(MeterOrderPaymentActivity instance) {
    // The two assignments are independent field writes, so their order has no effect on the
    // result.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(MeterOrderPaymentActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(MeterOrderPaymentActivity instance,
      PreferenceStore preference) {
    // Requires the preference field to be non-private. The value is stored without a null check.
    instance.preference = preference;
  }
}
