/*
 * Dagger MembersInjector for ChangeNameActivity. On each injectMembers it takes one
 * PreferenceStore from its provider and writes it into the activity's preference field. The static
 * injectPreference does only the field write, for callers that already hold a store.
 */
package io.cyvenor.tada.driver.ui.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.bank.display.PreferenceStore;

public final class ChangeNameActivityMembersInjector
    implements MembersInjector<ChangeNameActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public ChangeNameActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<ChangeNameActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new ChangeNameActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(ChangeNameActivity instance) {
    // get is called on every injection, so each call asks the provider anew.
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(
      ChangeNameActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
