/*
 * Resolves its single provider each time get() runs and null-checks the module's TimeSource before
 * returning it.
 */
package app.di2;

import app.driver.repository.TrueTimeDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ride.api2.TimeSource;

/**
 * Builds TimeSource through RepositoryModule from a single TrueTimeDataSource.
 */
public final class RideTimeRepositoryFactory implements Factory<TimeSource> {
    /**
     * Named rideTimeSource but typed TrueTimeDataSource, and it is the only input.
     */
    private final Provider<TrueTimeDataSource> rideTimeSource;

    public RideTimeRepositoryFactory(Provider<TrueTimeDataSource> rideTimeSourceProvider) {
        this.rideTimeSource = rideTimeSourceProvider;
    }

    public static RideTimeRepositoryFactory create(Provider<TrueTimeDataSource> rideTimeSourceProvider) {
        return new RideTimeRepositoryFactory(rideTimeSourceProvider);
    }

    public static TimeSource provideRideTimeRepository(TrueTimeDataSource rideTimeSource) {
        // Throws NullPointerException if the module returns null, so get() never yields null.
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRideTimeRepository(rideTimeSource));
    }

    @Override
    public TimeSource get() {
        // No caching is done: each call resolves the provider and calls the module again.
        return provideRideTimeRepository(rideTimeSource.get());
    }
}
