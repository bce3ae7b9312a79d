package io.cyvenor.tada.driver.ui.meterFinish;

import util.PriceFormatter;

/**
 * Fills the priceFormatter field of a MeterOrderResultActivity from a provider.
 */
public final class MeterOrderResultMembersInjector implements E9.b_2<MeterOrderResultActivity> {

  private final Le.a_2<PriceFormatter> priceFormatterProvider;

  public MeterOrderResultMembersInjector(Le.a_2<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static E9.b_2<MeterOrderResultActivity> create(Le.a_2<PriceFormatter> priceFormatterProvider) {
    return new MeterOrderResultMembersInjector(priceFormatterProvider);
  }

  /**
   * Plain field assignment with no null check; can be used without a provider.
   */
  public static void injectPriceFormatter(MeterOrderResultActivity instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(MeterOrderResultActivity instance) {
    // Asks the provider for a value on every call; reuse of instances depends on the provider.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }
}
