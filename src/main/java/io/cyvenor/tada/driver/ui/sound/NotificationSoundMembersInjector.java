/*
 * Fills the preference field of a NotificationSoundActivity. injectMembers asks the provider for a
 * value on each call and hands it to the static injectPreference, which callers can also use
 * directly with a PreferenceStore they already hold.
 */
package io.cyvenor.tada.driver.ui.sound;

import app.bank.display.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSoundMembersInjector implements MembersInjector<NotificationSoundActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public NotificationSoundMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<NotificationSoundActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new NotificationSoundMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(NotificationSoundActivity instance) {
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(NotificationSoundActivity instance,
      PreferenceStore preference) {
    // Writes the field directly, so preference must stay accessible from this package.
    instance.preference = preference;
  }
}
