/*
 * Sets the injectable fields of a DrivingActivity from five providers captured at construction.
 * injectMembers takes one value from each provider per call. It writes the first three through the
 * DriverActivity injector's static setters, because those fields belong to that superclass, and
 * then writes the price and date-time formatters through this class's own static setters. The
 * static setters can also be called directly with values already in hand, without an injector
 * instance.
 */
package io.cyvenor.tada.driver.ui.driving;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.driver.repository.DriverRepositoryImpl;

import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

import app.bank.display.PreferenceStore;

import app.telemetry.DriverEventLogger;

import io.cyvenor.tada.driver.ui.DriverActivityMembersInjector;

public final class DrivingActivityMembersInjector implements MembersInjector<DrivingActivity> {
    /**
     * Provider fields are final and never replaced, and get() is called only inside injectMembers,
     * so values are fetched at injection time rather than at construction.
     */
    private final Provider<DriverEventLogger> eventLoggerProvider;

    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    private final Provider<PreferenceStore> preferenceProvider;

    private final Provider<PriceFormatter> priceFormatterProvider;

    private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public DrivingActivityMembersInjector(
            Provider<DriverEventLogger> eventLoggerProvider,
            Provider<DriverRepositoryImpl> driverRepositoryProvider,
            Provider<PreferenceStore> preferenceProvider,
            Provider<PriceFormatter> priceFormatterProvider,
            Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.driverRepositoryProvider = driverRepositoryProvider;
        this.preferenceProvider = preferenceProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    /**
     * Static factory that does the same as the constructor and keeps no cache, so each call
     * returns a new injector.
     */
    public static MembersInjector<DrivingActivity> create(
            Provider<DriverEventLogger> eventLoggerProvider,
            Provider<DriverRepositoryImpl> driverRepositoryProvider,
            Provider<PreferenceStore> preferenceProvider,
            Provider<PriceFormatter> priceFormatterProvider,
            Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new DrivingActivityMembersInjector(
                eventLoggerProvider,
                driverRepositoryProvider,
                preferenceProvider,
                priceFormatterProvider,
                dateTimeLocalizeFormatterProvider);
    }

    /**
     * Assigns the field directly with no null check, so a null argument leaves the activity's
     * formatter null.
     */
    public static void injectDateTimeLocalizeFormatter(
            DrivingActivity instance, LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }

    public static void injectPriceFormatter(
            DrivingActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    @Override
    public void injectMembers(DrivingActivity instance) {
        // Fields inherited from the DriverActivity side are written through that class's injector,
        // which owns the setters for them.
        DriverActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
        DriverActivityMembersInjector.injectDriverRepository(
                instance, driverRepositoryProvider.get());
        DriverActivityMembersInjector.injectPreference(instance, preferenceProvider.get());
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }
}
