package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import Le.a_2;
import dagger.MembersInjector;

/**
 * Sets preference on HistoryListActivity, reading a fresh value from the provider each time.
 */
public final class HistoryListActivityMembersInjector implements MembersInjector<HistoryListActivity> {
  private final a_2<PreferenceStore> preferenceProvider;

  public HistoryListActivityMembersInjector(a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<HistoryListActivity> create(
      a_2<PreferenceStore> preferenceProvider) {
    return new HistoryListActivityMembersInjector(preferenceProvider);
  }

  public static void injectPreference(HistoryListActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }

  @Override
  public void injectMembers(HistoryListActivity instance) {
    // get() is called once per injection, so each activity receives whatever the provider returns
    // at that moment.
    injectPreference(instance, preferenceProvider.get());
  }
}
