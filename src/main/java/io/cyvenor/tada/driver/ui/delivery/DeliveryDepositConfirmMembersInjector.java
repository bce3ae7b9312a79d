/*
 * Fills the priceFormatter field of a DeliveryDepositConfirmActivity. injectMembers takes one
 * value from a Dagger provider on every call, and the static setter can also be used on its own.
 */
package io.cyvenor.tada.driver.ui.delivery;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DeliveryDepositConfirmMembersInjector implements MembersInjector<DeliveryDepositConfirmActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Stores the provider without calling it; values are requested only during injection.
   */
  public DeliveryDepositConfirmMembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<DeliveryDepositConfirmActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliveryDepositConfirmMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(DeliveryDepositConfirmActivity instance) {
    // Stores whatever get() returns, with no null check.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package.
   */
  public static void injectPriceFormatter(DeliveryDepositConfirmActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
