/*
 * Injects a PreferenceStore and a DriverEventLogger into a SplashActivity. Each injectMembers call
 * pulls one value from each stored Provider and passes it to a static setter that assigns the
 * activity's field directly.
 */
package io.cyvenor.tada.driver.ui;

import app.bank.display.PreferenceStore;
import app.telemetry.DriverEventLogger;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injection declaration for {@link SplashActivity}
 *
 * <p><b>Directly injected targets (fields & methods)</b>
 * <ul>
 * <li> {@link app.bank.display.PreferenceStore}
 * <li> {@link app.telemetry.DriverEventLogger}
 * </ul>
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

    private final Provider<PreferenceStore> preferenceProvider;

    private final Provider<DriverEventLogger> eventLoggerProvider;

    public SplashActivityMembersInjector(Provider<PreferenceStore> preferenceProvider, Provider<DriverEventLogger> eventLoggerProvider) {
        this.preferenceProvider = preferenceProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * Static factory wrapping the constructor that returns the instance typed as a
     * MembersInjector.
     */
    public static MembersInjector<SplashActivity> create(
            Provider<PreferenceStore> preferenceProvider, Provider<DriverEventLogger> eventLoggerProvider) {
        return new SplashActivityMembersInjector(preferenceProvider, eventLoggerProvider);
    }

    /**
     * Assigns the field without a null check, so a null argument is stored as given.
     */
    public static void injectEventLogger(SplashActivity instance, DriverEventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectPreference(SplashActivity instance, PreferenceStore preference) {
        instance.preference = preference;
    }

    /**
     * Sets preference first, then eventLogger, calling each provider's get() exactly once per
     * invocation.
     */
    @Override
    public void injectMembers(@NonNull SplashActivity instance) {
        injectPreference(instance, preferenceProvider.get());
        injectEventLogger(instance, eventLoggerProvider.get());
    }
}
