/*
 * Fills the preference and logger fields of a ReceivingDialogActivity from two providers given at
 * construction. injectMembers reads each provider once per call, preference first, and passes each
 * value to the matching static setter.
 */
package io.cyvenor.tada.driver.ui.receivingdialog;

import app.bank.display.PreferenceStore;
import app.telemetry.DriverEventLogger;

public final class ReceivingDialogActivityMembersInjector implements dagger.MembersInjector<ReceivingDialogActivity> {
  private final javax.inject.Provider<PreferenceStore> preferenceProvider;

  private final javax.inject.Provider<DriverEventLogger> loggerProvider;

  public ReceivingDialogActivityMembersInjector(javax.inject.Provider<PreferenceStore> preferenceProvider,
      javax.inject.Provider<DriverEventLogger> loggerProvider) {
    this.preferenceProvider = preferenceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static dagger.MembersInjector<ReceivingDialogActivity> create(
      javax.inject.Provider<PreferenceStore> preferenceProvider, javax.inject.Provider<DriverEventLogger> loggerProvider) {
    // Equivalent to the constructor, typed as the MembersInjector interface.
    return new ReceivingDialogActivityMembersInjector(preferenceProvider, loggerProvider);
  }

  /**
   * Writes the field directly; it can be used on its own to set just the logger.
   */
  public static void injectLogger(ReceivingDialogActivity instance, DriverEventLogger logger) {
    instance.logger = logger;
  }

  public static void injectPreference(ReceivingDialogActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  @Override
  public void injectMembers(ReceivingDialogActivity instance) {
    injectPreference(instance, preferenceProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
