package io.cyvenor.tada.driver.ui.meterFinish;

import Le.a_2;
import dagger.MembersInjector;

import app.compose.util.LocalizedStringFormatter;
import formatter.PriceFormatter;

/**
 * Fills priceFormatter and dateTimeLocalizeFormatter on MeterReceiptFragment2. Both fields must
 * stay non-private, since the static inject methods assign them directly.
 */
public final class MeterDriverReceiptFragmentMembersInjector implements MembersInjector<MeterReceiptFragment2> {
  private final a_2<PriceFormatter> priceFormatterProvider;

  private final a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public MeterDriverReceiptFragmentMembersInjector(
      a_2<PriceFormatter> priceFormatterProvider,
      a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<MeterReceiptFragment2> create(
      a_2<PriceFormatter> priceFormatterProvider,
      a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new MeterDriverReceiptFragmentMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(MeterReceiptFragment2 instance) {
    // The price formatter is set before the date-time formatter. Each get() runs once per call,
    // and whatever it returns is stored without a null check.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectPriceFormatter(MeterReceiptFragment2 instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(MeterReceiptFragment2 instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
