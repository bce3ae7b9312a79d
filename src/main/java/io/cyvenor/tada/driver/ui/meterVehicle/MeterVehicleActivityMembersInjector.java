/*
 * Fills the preference field of a MeterVehicleActivity with a PreferenceStore taken from a
 * Provider. injectMembers fetches the value and delegates to the static setter, which callers may
 * also use with a value they already hold.
 */
package io.cyvenor.tada.driver.ui.meterVehicle;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

public final class MeterVehicleActivityMembersInjector implements MembersInjector<MeterVehicleActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  public MeterVehicleActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<MeterVehicleActivity> create(
      Provider<PreferenceStore> preferenceProvider) {
    return new MeterVehicleActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(MeterVehicleActivity instance) {
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(MeterVehicleActivity instance, PreferenceStore preference) {
    // Stored without a null check.
    instance.preference = preference;
  }
}
