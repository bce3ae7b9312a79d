package io.cyvenor.tada.driver.ui.history;

import app.bank.display.PreferenceStore;

import dagger.MembersInjector;

public final class RouteMapFragmentMembersInjector implements MembersInjector<RouteMapFragment> {
  private final Le.a_2<PreferenceStore> preferenceProvider;

  public RouteMapFragmentMembersInjector(Le.a_2<PreferenceStore> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<RouteMapFragment> create(
      Le.a_2<PreferenceStore> preferenceProvider) {
    return new RouteMapFragmentMembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(RouteMapFragment instance) {
    // Only the preference field is set, and get() runs on each call, so injecting again replaces
    // the earlier value.
    injectPreference(instance, preferenceProvider.get());
  }

  public static void injectPreference(RouteMapFragment instance, PreferenceStore preference) {
    instance.preference = preference;
  }
}
