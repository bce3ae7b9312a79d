/*
 * Sets the preference and logger fields of a B2bRideDialogActivity from two providers, following
 * Dagger's MembersInjector contract. A component can build one through create() and call
 * injectMembers, or call the static inject methods directly with values it already holds.
 */
package io.cyvenor.tada.driver.ui.b2bridedialog;

import app.bank.display.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.telemetry.DriverEventLogger;

public final class B2bRideDialogActivityMembersInjector implements MembersInjector<B2bRideDialogActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  private final Provider<DriverEventLogger> loggerProvider;

  public B2bRideDialogActivityMembersInjector(Provider<PreferenceStore> preferenceProvider,
      Provider<DriverEventLogger> loggerProvider) {
    this.preferenceProvider = preferenceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<B2bRideDialogActivity> create(
      Provider<PreferenceStore> preferenceProvider, Provider<DriverEventLogger> loggerProvider) {
    return new B2bRideDialogActivityMembersInjector(preferenceProvider, loggerProvider);
  }

  @Override
  public void injectMembers(B2bRideDialogActivity instance) {
    // Each call asks each provider for a fresh get(), preference before logger; whether repeat
    // calls hand back the same objects depends on how the providers are scoped.
    injectPreference(instance, preferenceProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectPreference(B2bRideDialogActivity instance, PreferenceStore preference) {
    // Assigns the field directly, so the field must not be private on the activity.
    instance.preference = preference;
  }

  public static void injectLogger(B2bRideDialogActivity instance, DriverEventLogger logger) {
    instance.logger = logger;
  }
}
