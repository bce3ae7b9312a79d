package io.cyvenor.tada.driver.ui.setting;

import E9.b_2;

import Le.a_2;

import app.bank.display.PreferenceStore;

/**
 * Sets SettingActivity.preference from preferenceProvider, which is read again on every
 * injectMembers call.
 */
public final class SettingActivityMembersInjector implements b_2<SettingActivity> {
  private final a_2<PreferenceStore> preferenceProvider;

  public SettingActivityMembersInjector(a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;}

  public static b_2<SettingActivity> create(
      a_2<PreferenceStore> preferenceProvider) {
    return new SettingActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Writes the field directly, so SettingActivity.preference must stay non-private within this
   * package.
   */
  public static void injectPreference(SettingActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
