package io.cyvenor.tada.driver.ui.registration.equipment;

import dagger.MembersInjector;

import app.driver.repository.DriverRepositoryImpl;

import Le.a_2;

public final class BabySeatActivityMembersInjector implements MembersInjector<RegistrationBabySeatActivity> {
    private final a_2<DriverRepositoryImpl> driverRepositoryProvider;

    public BabySeatActivityMembersInjector(a_2<DriverRepositoryImpl> driverRepositoryProvider) {
        this.driverRepositoryProvider = driverRepositoryProvider;
    }

    public static MembersInjector<RegistrationBabySeatActivity> create(a_2<DriverRepositoryImpl> driverRepositoryProvider) {
        return new BabySeatActivityMembersInjector(driverRepositoryProvider);
    }

    @Override
    public void injectMembers(RegistrationBabySeatActivity instance) {
        // get() runs on every injection, so each activity receives whatever the provider returns
        // at that moment.
        injectDriverRepository(instance, driverRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so driverRepository must stay visible to this package, not
     * private.
     */
    public static void injectDriverRepository(RegistrationBabySeatActivity instance, DriverRepositoryImpl driverRepository) {
        instance.driverRepository = driverRepository;
    }
}
