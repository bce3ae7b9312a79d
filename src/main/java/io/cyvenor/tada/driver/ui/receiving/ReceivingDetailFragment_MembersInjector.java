/*
 * Fills three fields of a ReceivingDetailFragment: price formatter, preference store and event
 * logger. Each injectMembers call takes one value from each provider, in that order, and passes it
 * to a static setter. Each setter assigns the field directly, so those fields must be visible
 * within the package.
 */
package io.cyvenor.tada.driver.ui.receiving;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;
import app.compose.util.PriceFormatter;
import app.telemetry.DriverEventLogger;

public final class ReceivingDetailFragment_MembersInjector implements MembersInjector<ReceivingDetailFragment> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceProvider;

  private final javax.inject.Provider<DriverEventLogger> eventLoggerProvider;

  /**
   * The providers are only stored; no value is produced until injectMembers.
   */
  public ReceivingDetailFragment_MembersInjector(javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> preferenceProvider,
      javax.inject.Provider<DriverEventLogger> eventLoggerProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<ReceivingDetailFragment> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> preferenceProvider,
      javax.inject.Provider<DriverEventLogger> eventLoggerProvider) {
    return new ReceivingDetailFragment_MembersInjector(priceFormatterProvider, preferenceProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ReceivingDetailFragment instance) {
    // A fresh get() runs on every injection, so any scoping comes from the provider, not from this
    // class.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectPriceFormatter(ReceivingDetailFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectPreference(ReceivingDetailFragment instance,
      PreferenceStore preference) {
    // Direct field write; it requires non-private access to the preference field.
    instance.preference = preference;
  }

  public static void injectEventLogger(ReceivingDetailFragment instance,
      DriverEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
