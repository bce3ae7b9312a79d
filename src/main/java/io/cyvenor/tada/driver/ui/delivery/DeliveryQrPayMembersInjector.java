/*
 * Fills the priceFormatter field of a DeliveryQrPayActivity. injectMembers requests one value from
 * a Dagger provider on each call, and the static setter can also set the field directly.
 */
package io.cyvenor.tada.driver.ui.delivery;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DeliveryQrPayMembersInjector implements MembersInjector<DeliveryQrPayActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Keeps the provider and defers calling it until injection.
   */
  public DeliveryQrPayMembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<DeliveryQrPayActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliveryQrPayMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(DeliveryQrPayActivity instance) {
    // Stores the provider's result as is, with no null check.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package.
   */
  public static void injectPriceFormatter(DeliveryQrPayActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
