/*
 * Sets the driverRepository field of a RegistrationBabySeatActivity. injectMembers takes a value
 * from the provider on each call and passes it to the static setter, which can also be called
 * directly with a repository the caller already holds.
 */
package io.cyvenor.tada.driver.ui.registration.equipment;

import dagger.MembersInjector;

import app.driver.repository.DriverRepositoryImpl;

import javax.inject.Provider;

public final class BabySeatActivityMembersInjector implements MembersInjector<RegistrationBabySeatActivity> {
    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public BabySeatActivityMembersInjector(Provider<DriverRepositoryImpl> driverRepositoryProvider) {
        this.driverRepositoryProvider = driverRepositoryProvider;
    }

    public static MembersInjector<RegistrationBabySeatActivity> create(Provider<DriverRepositoryImpl> driverRepositoryProvider) {
        return new BabySeatActivityMembersInjector(driverRepositoryProvider);
    }

    @Override
    public void injectMembers(RegistrationBabySeatActivity instance) {
        injectDriverRepository(instance, driverRepositoryProvider.get());
    }

    /**
     * This plain field write compiles only while driverRepository stays non-private and visible
     * from this package.
     */
    public static void injectDriverRepository(RegistrationBabySeatActivity instance, DriverRepositoryImpl driverRepository) {
        instance.driverRepository = driverRepository;
    }
}
