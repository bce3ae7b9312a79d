package io.cyvenor.tada.driver.ui.meterFinish;

import Le.a_2;
import dagger.MembersInjector;

import formatter.PriceFormatter;

/**
 * Writes PriceFormatter into MeterSGOrderPaymentActivity. The target field must stay non-private,
 * because injectPriceFormatter assigns it directly.
 */
public final class MeterSGOrderPaymentActivityMembersInjector implements MembersInjector<MeterSGOrderPaymentActivity> {
  private final a_2<PriceFormatter> priceFormatterProvider;

  public MeterSGOrderPaymentActivityMembersInjector(
      a_2<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<MeterSGOrderPaymentActivity> create(
      a_2<PriceFormatter> priceFormatterProvider) {
    return new MeterSGOrderPaymentActivityMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(MeterSGOrderPaymentActivity instance) {
    // get() runs on every injectMembers call, so a repeated call overwrites the field.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPriceFormatter(MeterSGOrderPaymentActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
