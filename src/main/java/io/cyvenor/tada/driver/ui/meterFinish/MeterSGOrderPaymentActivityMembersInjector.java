/*
 * Fills the single priceFormatter field of a MeterSGOrderPaymentActivity: injectMembers takes one
 * value from the provider and hands it to the public static setter, which assigns it directly.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.compose.util.PriceFormatter;

public final class MeterSGOrderPaymentActivityMembersInjector implements MembersInjector<MeterSGOrderPaymentActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public MeterSGOrderPaymentActivityMembersInjector(
      Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<MeterSGOrderPaymentActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new MeterSGOrderPaymentActivityMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(MeterSGOrderPaymentActivity instance) {
    // get runs on every call, so each injected activity receives whatever the provider returns at
    // that moment.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPriceFormatter(MeterSGOrderPaymentActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
