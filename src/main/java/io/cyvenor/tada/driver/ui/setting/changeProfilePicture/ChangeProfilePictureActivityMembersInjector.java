package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import Le.a_2;

/**
 * Copies a provider-supplied PreferenceStore into the activity. The field is assigned directly, so
 * it must stay visible within this package.
 */
public final class ChangeProfilePictureActivityMembersInjector implements MembersInjector<ChangeProfilePictureActivity> {
  private final a_2<PreferenceStore> preferenceProvider;

  public ChangeProfilePictureActivityMembersInjector(
      a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<ChangeProfilePictureActivity> create(
      a_2<PreferenceStore> preferenceProvider) {
    return new ChangeProfilePictureActivityMembersInjector(preferenceProvider);
  }

  public static void injectPreference(ChangeProfilePictureActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  @Override
  public void injectMembers(ChangeProfilePictureActivity instance) {
    // A fresh get() happens on each injection.
    injectPreference(instance, preferenceProvider.get());
  }
}
