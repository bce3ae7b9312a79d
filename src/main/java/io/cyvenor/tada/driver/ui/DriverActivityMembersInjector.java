/*
 * Fills the eventLogger, driverRepository and preference fields of a BaseOnlineActivity from three
 * Providers given at construction. Each injectMembers call asks every provider for one value, in
 * the order logger, repository, preference. It hands each value to a static setter that writes the
 * field directly. Those setters can also be called on their own to set one field without any
 * provider. They assign package-visible fields, so they must stay in the activity's package.
 */
package io.cyvenor.tada.driver.ui;

import app.telemetry.DriverEventLogger;
import app.driver.repository.DriverRepositoryImpl;
import app.bank.display.PreferenceStore;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injection declaration for {@link BaseOnlineActivity}
 *
 * <p><b>Directly injected targets (fields & methods)</b>
 * <ul>
 * <li> {@link app.telemetry.DriverEventLogger}
 * <li> {@link app.driver.repository.DriverRepositoryImpl}
 * <li> {@link app.bank.display.PreferenceStore}
 * </ul>
 */
public final class DriverActivityMembersInjector implements MembersInjector<BaseOnlineActivity> {

    private final Provider<DriverEventLogger> eventLoggerProvider;

    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    private final Provider<PreferenceStore> preferenceProvider;

    public DriverActivityMembersInjector(Provider<DriverEventLogger> eventLoggerProvider,
                                         Provider<DriverRepositoryImpl> driverRepositoryProvider, Provider<PreferenceStore> preferenceProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.driverRepositoryProvider = driverRepositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    /**
     * Static factory with the same effect as the constructor, returning the instance typed as a
     * MembersInjector.
     */
    public static MembersInjector<BaseOnlineActivity> create(
            Provider<DriverEventLogger> eventLoggerProvider,
            Provider<DriverRepositoryImpl> driverRepositoryProvider,
            Provider<PreferenceStore> preferenceProvider) {
        return new DriverActivityMembersInjector(
                eventLoggerProvider, driverRepositoryProvider, preferenceProvider);
    }

    public static void injectDriverRepository(BaseOnlineActivity instance,
                                              DriverRepositoryImpl driverRepository) {
        instance.driverRepository = driverRepository;
    }

    public static void injectEventLogger(BaseOnlineActivity instance, DriverEventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectPreference(BaseOnlineActivity instance, PreferenceStore preference) {
        instance.preference = preference;
    }

    /**
     * Calls each provider's get() once per invocation, so whether the activity receives a shared
     * or a fresh object depends on how that provider is bound.
     */
    @Override
    public void injectMembers(@NonNull BaseOnlineActivity instance) {
        injectEventLogger(instance, eventLoggerProvider.get());
        injectDriverRepository(instance, driverRepositoryProvider.get());
        injectPreference(instance, preferenceProvider.get());

    }
}
