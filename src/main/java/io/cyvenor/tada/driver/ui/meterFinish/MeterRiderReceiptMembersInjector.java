package io.cyvenor.tada.driver.ui.meterFinish;

import app.compose.util.LocalizedStringFormatter;

import util.PriceFormatter;

/**
 * Fills priceFormatter and dateTimeLocalizeFormatter on a RiderReceiptFragment from two providers.
 */
public final class MeterRiderReceiptMembersInjector implements E9.b_2<RiderReceiptFragment> {

  private final Le.a_2<PriceFormatter> priceFormatterProvider;

  private final Le.a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  /**
   * Argument order matches create(); each provider is stored as given, with no null check.
   */
  public MeterRiderReceiptMembersInjector(Le.a_2<PriceFormatter> priceFormatterProvider,
      Le.a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static E9.b_2<RiderReceiptFragment> create(
      Le.a_2<PriceFormatter> priceFormatterProvider,
      Le.a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new MeterRiderReceiptMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  /**
   * Plain field assignment with no null check; usable on its own without a provider.
   */
  public static void injectPriceFormatter(RiderReceiptFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  /**
   * The field is typed LocalizedStringFormatter despite its date-time name; any instance of that
   * type is accepted.
   */
  public static void injectDateTimeLocalizeFormatter(RiderReceiptFragment instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  @Override
  public void injectMembers(RiderReceiptFragment instance) {
    // The price formatter is set before the date-time formatter; each provider is asked once per
    // call.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }
}
