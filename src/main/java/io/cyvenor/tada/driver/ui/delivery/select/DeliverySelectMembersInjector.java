package io.cyvenor.tada.driver.ui.delivery.select;

import dagger.MembersInjector;

import Le.a_2;

import util.PriceFormatter;

/** Injects the fields of {@link DeliverySelectActivity}. */
public final class DeliverySelectMembersInjector implements MembersInjector<DeliverySelectActivity> {
  /**
   * Only the price formatter is injected; this activity receives no preference store.
   */
  private final a_2<PriceFormatter> priceFormatterProvider;

  public DeliverySelectMembersInjector(a_2<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<DeliverySelectActivity> create(
      a_2<PriceFormatter> priceFormatterProvider) {
    return new DeliverySelectMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(DeliverySelectActivity instance) {
    // get() is called on every injectMembers call. The field is written directly, so it must be
    // visible within this package.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPriceFormatter(DeliverySelectActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
