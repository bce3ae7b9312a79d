/*
 * Assigns a PreferenceStore and a DriverEventLogger to a LoginActivity, fetching each value from
 * its Provider when injectMembers runs. The static per-field methods assign one value directly
 * without a provider, and create builds the injector from the same two providers.
 */
package io.cyvenor.tada.driver.ui.login;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import app.telemetry.DriverEventLogger;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call fetches fresh from them.
   */
  private final Provider<PreferenceStore> preferenceProvider;

  private final Provider<DriverEventLogger> eventLoggerProvider;

  public LoginActivityMembersInjector(Provider<PreferenceStore> preferenceProvider,
      Provider<DriverEventLogger> eventLoggerProvider) {
    this.preferenceProvider = preferenceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<PreferenceStore> preferenceProvider,
      Provider<DriverEventLogger> eventLoggerProvider) {
    return new LoginActivityMembersInjector(preferenceProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The preference is set before the event logger; if a provider throws, the fields after it
    // stay unset.
    injectPreference(instance, preferenceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectPreference(LoginActivity instance, PreferenceStore preference) {
    // Writes the field directly, so LoginActivity.preference must be visible within this package.
    instance.preference = preference;
  }

  public static void injectEventLogger(LoginActivity instance,
      DriverEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
