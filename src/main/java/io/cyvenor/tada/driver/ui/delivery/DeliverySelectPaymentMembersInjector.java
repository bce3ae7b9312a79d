/*
 * Fills the priceFormatter field of a DeliverySelectPaymentActivity. injectMembers takes one value
 * from a Dagger provider on every call, and the static setter can also be used on its own to
 * assign it.
 */
package io.cyvenor.tada.driver.ui.delivery;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DeliverySelectPaymentMembersInjector implements MembersInjector<DeliverySelectPaymentActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Stores the provider only; a value is fetched each time injectMembers runs.
   */
  public DeliverySelectPaymentMembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<DeliverySelectPaymentActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliverySelectPaymentMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(DeliverySelectPaymentActivity instance) {
    // Stores the provider's result unchanged, with no null check.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package.
   */
  public static void injectPriceFormatter(DeliverySelectPaymentActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
