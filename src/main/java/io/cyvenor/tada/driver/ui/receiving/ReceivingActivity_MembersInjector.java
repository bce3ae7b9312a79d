/*
 * Fills the injected fields of a ReceivingActivity from five providers. Logger, repository and
 * preference store are set through DriverActivityMembersInjector's static setters, which handle
 * the fields declared in the shared driver activity base. The price and date-time formatters are
 * written directly into this activity's own fields. Each injectMembers call asks every provider
 * for a value, in constructor order.
 */
package io.cyvenor.tada.driver.ui.receiving;

import dagger.MembersInjector;

import app.driver.repository.DriverRepositoryImpl;
import app.bank.display.PreferenceStore;
import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;
import app.telemetry.DriverEventLogger;

import io.cyvenor.tada.driver.ui.DriverActivityMembersInjector;

public final class ReceivingActivity_MembersInjector implements MembersInjector<ReceivingActivity> {
  private final javax.inject.Provider<DriverEventLogger> eventLoggerProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> driverRepositoryProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceProvider;

  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  private final javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  /**
   * Providers are stored without being called; get() is deferred until injectMembers runs.
   */
  public ReceivingActivity_MembersInjector(javax.inject.Provider<DriverEventLogger> eventLoggerProvider,
      javax.inject.Provider<DriverRepositoryImpl> driverRepositoryProvider,
      javax.inject.Provider<PreferenceStore> preferenceProvider, javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  /**
   * Static factory that simply forwards to the constructor, keeping the argument order identical.
   */
  public static MembersInjector<ReceivingActivity> create(
      javax.inject.Provider<DriverEventLogger> eventLoggerProvider,
      javax.inject.Provider<DriverRepositoryImpl> driverRepositoryProvider,
      javax.inject.Provider<PreferenceStore> preferenceProvider, javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new ReceivingActivity_MembersInjector(eventLoggerProvider, driverRepositoryProvider, preferenceProvider, priceFormatterProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(ReceivingActivity instance) {
    // Base-class fields are filled first through the shared injector, then the subclass's own
    // formatter fields.
    DriverActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    DriverActivityMembersInjector.injectDriverRepository(instance, driverRepositoryProvider.get());
    DriverActivityMembersInjector.injectPreference(instance, preferenceProvider.get());
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  /**
   * Assigns the field directly, so priceFormatter must not be private in ReceivingActivity;
   * callers can also use this setter without building an injector.
   */
  public static void injectPriceFormatter(ReceivingActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(ReceivingActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    // Writes the date-time formatter field directly; the field must be reachable from this
    // package.
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
