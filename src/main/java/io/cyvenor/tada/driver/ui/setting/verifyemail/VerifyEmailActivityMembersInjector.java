/*
 * Fills the preference field of a VerifyEmailActivity. injectMembers asks the provider for a value
 * on each call and hands it to the static injectPreference. Callers that already hold a store can
 * call injectPreference directly.
 */
package io.cyvenor.tada.driver.ui.setting.verifyemail;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

/** Injects the preference store into {@link VerifyEmailActivity}. */
public final class VerifyEmailActivityMembersInjector implements dagger.MembersInjector<VerifyEmailActivity> {
  /**
   * Read on every injectMembers call, not at construction.
   */
  private final Provider<PreferenceStore> preferenceProvider;

  public VerifyEmailActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static dagger.MembersInjector<VerifyEmailActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new VerifyEmailActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(VerifyEmailActivity instance) {
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(VerifyEmailActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
