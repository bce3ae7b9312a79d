/*
 * Sets CustomWebViewActivity's PreferenceStore field from a single provider; injectMembers takes
 * one value from the provider and assigns it.
 */
package io.cyvenor.tada.driver.ui.signup;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

public final class CustomWebViewActivity_MembersInjector implements MembersInjector<CustomWebViewActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public CustomWebViewActivity_MembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<CustomWebViewActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new CustomWebViewActivity_MembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(CustomWebViewActivity instance) {
    // Fetches a value from the provider on every call, so repeated injection may store a different
    // instance.
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Writes the package-visible field directly.
   */
  public static void injectPreference(CustomWebViewActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }
}
