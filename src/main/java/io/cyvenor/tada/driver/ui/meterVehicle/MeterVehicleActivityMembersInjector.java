package io.cyvenor.tada.driver.ui.meterVehicle;

import Le.a_2;
import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

/**
 * Sets the preference field on MeterVehicleActivity. That field must be package-visible for
 * injectPreference to assign it.
 */
public final class MeterVehicleActivityMembersInjector implements MembersInjector<MeterVehicleActivity> {
  private final a_2<PreferenceStore> preferenceProvider;

  public MeterVehicleActivityMembersInjector(a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<MeterVehicleActivity> create(
      a_2<PreferenceStore> preferenceProvider) {
    return new MeterVehicleActivityMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(MeterVehicleActivity instance) {
    // Runs on each call, so repeating injection replaces the stored PreferenceStore.
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(MeterVehicleActivity instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
