/*
 * Fills three fields of an OrderCardFragment from providers held since construction. injectMembers
 * takes one value from each provider, formatter first, then preferences, then logger, and passes
 * each to a static setter. The setters can also be called on their own to set a single field
 * without a provider.
 */
package io.cyvenor.tada.driver.ui.receivingdialog;

import app.bank.display.PreferenceStore;
import app.compose.util.PriceFormatter;
import app.telemetry.DriverEventLogger;

public final class OrderCardFragmentMembersInjector implements dagger.MembersInjector<OrderCardFragment> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  private final javax.inject.Provider<PreferenceStore> tadaPreferenceProvider;

  private final javax.inject.Provider<DriverEventLogger> eventLoggerProvider;

  public OrderCardFragmentMembersInjector(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> tadaPreferenceProvider,
      javax.inject.Provider<DriverEventLogger> eventLoggerProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static dagger.MembersInjector<OrderCardFragment> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> tadaPreferenceProvider,
      javax.inject.Provider<DriverEventLogger> eventLoggerProvider) {
    // Same as calling the constructor, but returns the result typed as the MembersInjector
    // interface.
    return new OrderCardFragmentMembersInjector(priceFormatterProvider, tadaPreferenceProvider, eventLoggerProvider);
  }

  public static void injectEventLogger(OrderCardFragment instance, DriverEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectPriceFormatter(OrderCardFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(OrderCardFragment instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(OrderCardFragment instance) {
    // Each get() asks its provider again on every injectMembers call, so whether these fields
    // share instances with other objects depends on how each type is bound, not on this class.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }
}
