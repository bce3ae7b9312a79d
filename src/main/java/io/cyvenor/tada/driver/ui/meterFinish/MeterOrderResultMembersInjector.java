/*
 * Sets MeterOrderResultActivity's priceFormatter field from a PriceFormatter provider whenever
 * Dagger injects the activity.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import app.compose.util.PriceFormatter;

public final class MeterOrderResultMembersInjector implements dagger.MembersInjector<MeterOrderResultActivity> {

  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  /**
   * The provider is kept and queried on every injection, not just once.
   */
  public MeterOrderResultMembersInjector(javax.inject.Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static dagger.MembersInjector<MeterOrderResultActivity> create(javax.inject.Provider<PriceFormatter> priceFormatterProvider) {
    return new MeterOrderResultMembersInjector(priceFormatterProvider);
  }

  /**
   * Writes the field directly, so priceFormatter must be visible from this package; it can be
   * called without an injector instance.
   */
  public static void injectPriceFormatter(MeterOrderResultActivity instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(MeterOrderResultActivity instance) {
    // Calls get on the provider once for each activity that is injected.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }
}
