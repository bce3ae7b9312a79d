/*
 * Dagger MembersInjector for SettingActivity. Each injectMembers takes one PreferenceStore from
 * the provider and assigns it to the activity's preference field. The static injectPreference does
 * only the assignment, for callers that already hold a store.
 */
package io.cyvenor.tada.driver.ui.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.bank.display.PreferenceStore;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public SettingActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;}

  public static MembersInjector<SettingActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new SettingActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // get is called on every injection, so each call asks the provider anew.
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(SettingActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
