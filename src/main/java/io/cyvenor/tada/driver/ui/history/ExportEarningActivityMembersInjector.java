package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import Le.a_2;
import dagger.MembersInjector;

/**
 * Sets tadaPreference on ExportEarningActivity, reading a fresh value from the provider each time.
 */
public final class ExportEarningActivityMembersInjector implements MembersInjector<ExportEarningActivity> {
  private final a_2<PreferenceStore> preferenceProvider;

  public ExportEarningActivityMembersInjector(a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<ExportEarningActivity> create(
      a_2<PreferenceStore> preferenceProvider) {
    return new ExportEarningActivityMembersInjector(preferenceProvider);
  }

  /**
   * Static so callers can assign the field without an injector instance.
   */
  public static void injectTadaPreference(ExportEarningActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(ExportEarningActivity instance) {
    // get() is called once per injection, so each activity receives whatever the provider returns
    // at that moment.
    injectTadaPreference(instance, preferenceProvider.get());
  }
}
