/*
 * Fills the preference field of a WalletConfirmPinActivity. injectMembers takes a PreferenceStore
 * from the provider and passes it to the static injectPreference, which writes the field directly.
 * create just wraps a provider in a new injector.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

public final class WalletConfirmPinMembersInjector implements MembersInjector<WalletConfirmPinActivity> {
  private final javax.inject.Provider<PreferenceStore> preferenceProvider;
  public WalletConfirmPinMembersInjector(final javax.inject.Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<WalletConfirmPinActivity> create(
      final javax.inject.Provider<PreferenceStore> preferenceProvider) {
    return new WalletConfirmPinMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(final WalletConfirmPinActivity instance) {
    // The provider is asked on every injection; whether it returns the same store each time
    // depends on its binding.
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(final WalletConfirmPinActivity instance,
      final PreferenceStore preference) {
    instance.preference = preference;
  }
}
