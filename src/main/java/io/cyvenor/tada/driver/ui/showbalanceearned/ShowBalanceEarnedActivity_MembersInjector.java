/*
 * Sets ShowBalanceEarnedActivity's injected fields. The injector holds one provider per field and,
 * in injectMembers, takes a value from each provider and writes it into the activity.
 */
package io.cyvenor.tada.driver.ui.showbalanceearned;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import app.telemetry.DriverEventLogger;

public final class ShowBalanceEarnedActivity_MembersInjector implements MembersInjector<ShowBalanceEarnedActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DriverEventLogger> loggerProvider;

  public ShowBalanceEarnedActivity_MembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<DriverEventLogger> loggerProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ShowBalanceEarnedActivity> create(
      Provider<PriceFormatter> priceFormatterProvider, Provider<DriverEventLogger> loggerProvider) {
    return new ShowBalanceEarnedActivity_MembersInjector(priceFormatterProvider, loggerProvider);
  }

  @Override
  public void injectMembers(ShowBalanceEarnedActivity instance) {
    // The formatter is assigned before the logger, and each get() returns whatever instance its
    // provider supplies.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * These static setters assign one package-visible field directly, so a single field can be set
   * without building the whole injector.
   */
  public static void injectPriceFormatter(ShowBalanceEarnedActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectLogger(ShowBalanceEarnedActivity instance,
      DriverEventLogger logger) {
    instance.logger = logger;
  }
}
