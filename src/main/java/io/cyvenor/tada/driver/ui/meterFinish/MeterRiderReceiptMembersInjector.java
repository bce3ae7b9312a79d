/*
 * Sets the priceFormatter and dateTimeLocalizeFormatter fields of RiderReceiptFragment when Dagger
 * injects it. The two providers are stored at construction, through the constructor or create, and
 * both are queried again for every fragment injected.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import app.compose.util.LocalizedStringFormatter;

import app.compose.util.PriceFormatter;

public final class MeterRiderReceiptMembersInjector implements dagger.MembersInjector<RiderReceiptFragment> {

  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Supplies the LocalizedStringFormatter value assigned to the fragment's
   * dateTimeLocalizeFormatter field.
   */
  private final javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public MeterRiderReceiptMembersInjector(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  /**
   * Same result as the constructor, returned as the dagger.MembersInjector type.
   */
  public static dagger.MembersInjector<RiderReceiptFragment> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new MeterRiderReceiptMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  /**
   * The static setters assign fields directly, so both fields must be visible from this package;
   * they can run without an injector instance.
   */
  public static void injectPriceFormatter(RiderReceiptFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(RiderReceiptFragment instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  @Override
  public void injectMembers(RiderReceiptFragment instance) {
    // priceFormatter is assigned first, then dateTimeLocalizeFormatter; each provider's get is
    // called once for each injected fragment.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }
}
