/*
 * Writes the activity's preference field from a provider of PreferenceStore. injectMembers takes
 * one value from the provider on each call and passes it to the static injectPreference, which
 * assigns the field directly; create builds the same injector as the constructor.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

public final class ChangeProfilePictureActivityMembersInjector implements MembersInjector<ChangeProfilePictureActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public ChangeProfilePictureActivityMembersInjector(
      Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<ChangeProfilePictureActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new ChangeProfilePictureActivityMembersInjector(preferenceProvider);
  }

  public static void injectPreference(ChangeProfilePictureActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  @Override
  public void injectMembers(ChangeProfilePictureActivity instance) {
    // A fresh get() runs for each injection, so whether activities share one store depends on the
    // provider.
    injectPreference(instance, preferenceProvider.get());
  }
}
