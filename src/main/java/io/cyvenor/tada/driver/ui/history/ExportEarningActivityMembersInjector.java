/*
 * Dagger members injector that fills the tadaPreference field of an ExportEarningActivity from a
 * stored PreferenceStore provider; the static helper lets a component assign that field directly.
 */
package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ExportEarningActivityMembersInjector implements MembersInjector<ExportEarningActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public ExportEarningActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<ExportEarningActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new ExportEarningActivityMembersInjector(preferenceProvider);
  }

  public static void injectTadaPreference(ExportEarningActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(ExportEarningActivity instance) {
    // Each call pulls a fresh value from the provider; whether it is a new instance depends on
    // that provider's binding.
    injectTadaPreference(instance, preferenceProvider.get());
  }
}
