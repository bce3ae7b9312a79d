/*
 * Fills the priceFormatter and dateTimeLocalizeFormatter fields of a MeterReceiptFragment2 from
 * two Providers. injectMembers asks each provider for a value and passes it to a static setter.
 * The setters are public, so a component can also call them directly with values it already holds.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

public final class MeterDriverReceiptFragmentMembersInjector implements MembersInjector<MeterReceiptFragment2> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public MeterDriverReceiptFragmentMembersInjector(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<MeterReceiptFragment2> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new MeterDriverReceiptFragmentMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(MeterReceiptFragment2 instance) {
    // Each provider is asked once per call, so injecting two fragments calls each get twice.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectPriceFormatter(MeterReceiptFragment2 instance,
      PriceFormatter priceFormatter) {
    // This is a plain field write with no checks, so a null formatter is stored as is. The field
    // must not be private for this to compile.
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(MeterReceiptFragment2 instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
