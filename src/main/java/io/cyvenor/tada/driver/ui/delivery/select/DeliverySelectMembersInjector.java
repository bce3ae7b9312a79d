/*
 * Sets the single priceFormatter field of a DeliverySelectActivity. injectMembers takes a value
 * from the provider and passes it to a static setter that writes the field directly, so the field
 * must be visible to this package.
 */
package io.cyvenor.tada.driver.ui.delivery.select;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

/** Injects the fields of {@link DeliverySelectActivity}. */
public final class DeliverySelectMembersInjector implements MembersInjector<DeliverySelectActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public DeliverySelectMembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<DeliverySelectActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliverySelectMembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(DeliverySelectActivity instance) {
    // Asks the provider on every call rather than keeping an earlier formatter.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPriceFormatter(DeliverySelectActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
