/*
 * Fills the price formatter and date-time formatter fields of a WalletActivity from two providers
 * stored at construction. Each injectMembers call reads each provider once and passes the value to
 * a static setter that assigns the field directly.
 */
package io.cyvenor.tada.driver.ui.wallet;

import dagger.MembersInjector;
import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

public final class WalletActivityMembersInjector implements MembersInjector<WalletActivity> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  private final javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public WalletActivityMembersInjector(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as a MembersInjector.
   */
  public static MembersInjector<WalletActivity> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new WalletActivityMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    // The price formatter is set before the date-time formatter; if a provider throws, the fields
    // after it stay unset.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  /**
   * Static, so one field can be set without an injector instance; the field must be visible from
   * this package.
   */
  public static void injectPriceFormatter(WalletActivity instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(WalletActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
