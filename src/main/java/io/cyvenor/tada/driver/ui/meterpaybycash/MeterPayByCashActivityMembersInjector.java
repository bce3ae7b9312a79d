/*
 * Fills the priceFormatter and dateTimeLocalizeFormatter fields of a MeterPayByCashActivity from
 * two Providers. injectMembers pulls one value from each and passes it to the corresponding public
 * static setter. The setters write the fields directly and can be called on their own by a
 * component that already holds the values.
 */
package io.cyvenor.tada.driver.ui.meterpaybycash;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

public final class MeterPayByCashActivityMembersInjector implements MembersInjector<MeterPayByCashActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Supplies the LocalizedStringFormatter written to dateTimeLocalizeFormatter.
   */
  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public MeterPayByCashActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<MeterPayByCashActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new MeterPayByCashActivityMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(MeterPayByCashActivity instance) {
    injectPriceFormatter(instance, priceFormatterProvider.get());
    // Runs after the price formatter write. The writes are independent, so reordering them changes
    // nothing.
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectPriceFormatter(MeterPayByCashActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(MeterPayByCashActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    // There is no null check, and the field must be accessible from this class.
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
