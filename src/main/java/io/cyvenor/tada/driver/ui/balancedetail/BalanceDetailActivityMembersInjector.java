/*
 * Sets BalanceDetailActivity's price formatter and date-time formatter fields from two providers,
 * following Dagger's MembersInjector contract. A component can build one through create() and call
 * injectMembers, or call the two static inject methods with values it already has. The field
 * setters assign the activity's fields directly, so those fields must not be private.
 */
package io.cyvenor.tada.driver.ui.balancedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

public final class BalanceDetailActivityMembersInjector implements MembersInjector<BalanceDetailActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public BalanceDetailActivityMembersInjector(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<BalanceDetailActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new BalanceDetailActivityMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(BalanceDetailActivity instance) {
    // Each call gets a value from each provider, the price formatter first, and sharing across
    // calls depends on the providers' scoping.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectPriceFormatter(BalanceDetailActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  /**
   * The same LocalizedStringFormatter type lands in the field named for date-time formatting; the
   * field name alone decides where it goes.
   */
  public static void injectDateTimeLocalizeFormatter(BalanceDetailActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
