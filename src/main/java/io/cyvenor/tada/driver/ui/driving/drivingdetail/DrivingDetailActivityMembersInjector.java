/*
 * Fills a DrivingDetailActivity's price formatter and preference store from two providers captured
 * at construction. injectMembers takes one value from each provider per call and writes both
 * through the static setters. Those setters assign the fields directly and can also be used with
 * values already in hand.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

public final class DrivingDetailActivityMembersInjector
        implements MembersInjector<DrivingDetailActivity> {
    private final Provider<PriceFormatter> priceFormatterProvider;

    private final Provider<PreferenceStore> preferenceProvider;

    public DrivingDetailActivityMembersInjector(
            Provider<PriceFormatter> priceFormatterProvider,
            Provider<PreferenceStore> preferenceProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
        this.preferenceProvider = preferenceProvider;
    }

    /**
     * Static factory matching the constructor; each call makes a new injector.
     */
    public static MembersInjector<DrivingDetailActivity> create(
            Provider<PriceFormatter> priceFormatterProvider,
            Provider<PreferenceStore> preferenceProvider) {
        return new DrivingDetailActivityMembersInjector(priceFormatterProvider, preferenceProvider);
    }

    public static void injectPreference(
            DrivingDetailActivity instance, PreferenceStore preference) {
        instance.preference = preference;
    }

    public static void injectPriceFormatter(
            DrivingDetailActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    @Override
    public void injectMembers(DrivingDetailActivity instance) {
        // Both fields are declared on DrivingDetailActivity itself, so no superclass injector is
        // involved.
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectPreference(instance, preferenceProvider.get());
    }
}
