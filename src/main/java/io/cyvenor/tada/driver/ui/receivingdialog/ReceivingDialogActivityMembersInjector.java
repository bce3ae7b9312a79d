package io.cyvenor.tada.driver.ui.receivingdialog;

import app.bank.display.PreferenceStore;
import app.telemetry.DriverEventLogger;

/**
 * Sets the activity's injected fields from providers. Each provider is read on every injectMembers
 * call, not at construction.
 */
public final class ReceivingDialogActivityMembersInjector implements E9.b_2<ReceivingDialogActivity> {
  private final Le.a_2<PreferenceStore> preferenceProvider;

  private final Le.a_2<DriverEventLogger> loggerProvider;

  public ReceivingDialogActivityMembersInjector(Le.a_2<PreferenceStore> preferenceProvider,
      Le.a_2<DriverEventLogger> loggerProvider) {
    this.preferenceProvider = preferenceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static E9.b_2<ReceivingDialogActivity> create(
      Le.a_2<PreferenceStore> preferenceProvider, Le.a_2<DriverEventLogger> loggerProvider) {
    return new ReceivingDialogActivityMembersInjector(preferenceProvider, loggerProvider);
  }

  /**
   * The static setters let a caller set one field directly, with no provider involved.
   */
  public static void injectLogger(ReceivingDialogActivity instance, DriverEventLogger logger) {
    instance.logger = logger;
  }

  public static void injectPreference(ReceivingDialogActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  /**
   * Preference is set before logger. Each provider's get() runs once per call.
   */
  @Override
  public void injectMembers(ReceivingDialogActivity instance) {
    injectPreference(instance, preferenceProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
