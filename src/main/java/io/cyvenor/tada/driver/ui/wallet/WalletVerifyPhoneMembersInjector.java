/*
 * Fills the logger field of a WalletVerifyPhoneActivity from a provider given at construction.
 * Each injectMembers call reads the provider once and assigns the result.
 */
package io.cyvenor.tada.driver.ui.wallet;

import dagger.MembersInjector;
import app.telemetry.DriverEventLogger;

public final class WalletVerifyPhoneMembersInjector implements MembersInjector<WalletVerifyPhoneActivity> {
  private final javax.inject.Provider<DriverEventLogger> loggerProvider;

  public WalletVerifyPhoneMembersInjector(javax.inject.Provider<DriverEventLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<WalletVerifyPhoneActivity> create(
      javax.inject.Provider<DriverEventLogger> loggerProvider) {
    return new WalletVerifyPhoneMembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(WalletVerifyPhoneActivity instance) {
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector; it needs package visibility of logger.
   */
  public static void injectLogger(WalletVerifyPhoneActivity instance, DriverEventLogger logger) {
    instance.logger = logger;
  }
}
