package io.cyvenor.tada.driver.ui.setting;

import E9.b_2;

import Le.a_2;

import app.bank.display.PreferenceStore;

/**
 * Sets ChangeNameActivity.preference from preferenceProvider, which is read again on every
 * injectMembers call.
 */
public final class ChangeNameActivityMembersInjector
    implements b_2<ChangeNameActivity> {
  private final a_2<PreferenceStore> preferenceProvider;

  public ChangeNameActivityMembersInjector(a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static b_2<ChangeNameActivity> create(
      a_2<PreferenceStore> preferenceProvider) {
    return new ChangeNameActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(ChangeNameActivity instance) {
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Writes the field directly, so ChangeNameActivity.preference must stay non-private within this
   * package.
   */
  public static void injectPreference(
      ChangeNameActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
