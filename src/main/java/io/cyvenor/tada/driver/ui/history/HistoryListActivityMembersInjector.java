/*
 * Dagger members injector that sets the preference field of a HistoryListActivity from a stored
 * PreferenceStore provider; a static helper assigns the field without an injector instance.
 */
package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HistoryListActivityMembersInjector implements MembersInjector<HistoryListActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public HistoryListActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<HistoryListActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new HistoryListActivityMembersInjector(preferenceProvider);
  }

  public static void injectPreference(HistoryListActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }

  @Override
  public void injectMembers(HistoryListActivity instance) {
    // The provider is queried on every call, so reinjecting may assign a different object if the
    // binding is unscoped.
    injectPreference(instance, preferenceProvider.get());
  }
}
