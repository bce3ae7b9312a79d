/*
 * Sets a RideMapFragment's preference field from a provider, resolving the value only when
 * injectMembers runs; create simply wraps the constructor.
 */
package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import dagger.MembersInjector;

public final class RouteMapFragmentMembersInjector implements MembersInjector<RideMapFragment> {
  private final javax.inject.Provider<PreferenceStore> preferenceProvider;

  public RouteMapFragmentMembersInjector(javax.inject.Provider<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<RideMapFragment> create(
      javax.inject.Provider<PreferenceStore> preferenceProvider) {
    return new RouteMapFragmentMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(RideMapFragment instance) {
    // Each injection calls get again, so the fragment receives whatever the provider returns at
    // that moment.
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(RideMapFragment instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
