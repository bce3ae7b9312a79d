/*
 * Fills TadaGlobalSchemeActivity's preference field from a Provider, calling the provider on every
 * injectMembers call. create and the constructor only store the provider. The static
 * injectPreference writes the field directly, so the field must be reachable from this package,
 * and the method needs no injector instance.
 */
package io.cyvenor.tada.driver.ui.scheme;

import app.bank.display.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TadaGlobalSchemeActivityMembersInjector implements MembersInjector<TadaGlobalSchemeActivity> {
    private final Provider<PreferenceStore> preferenceProvider;

    public TadaGlobalSchemeActivityMembersInjector(Provider<PreferenceStore> preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    public static MembersInjector<TadaGlobalSchemeActivity> create(Provider<PreferenceStore> preferenceProvider) {
        return new TadaGlobalSchemeActivityMembersInjector(preferenceProvider);
    }

    public static void injectPreference(TadaGlobalSchemeActivity instance, PreferenceStore preference) {
        instance.preference = preference;
    }

    @Override
    public void injectMembers(TadaGlobalSchemeActivity instance) {
        injectPreference(instance, preferenceProvider.get());
    }
}
