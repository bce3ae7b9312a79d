/*
 * Supplies a RideService on each get() by resolving both providers and passing them to
 * provideRideRepository, which null-checks the module result.
 */
package app.di2;

import app.driver.api.DriverApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.driver.util.datastore.TadaDataStore;
import javax.inject.Provider;
import ride.api2.RideService;

/**
 * Builds RideService through RepositoryModule from TadaDataStore and a DriverApi, the DriverApi being
 * stored as errorHandler.
 */
public final class RideRepositoryFactory implements Factory<RideService> {
    private final Provider<TadaDataStore> store;
    /**
     * The second module argument. The constructor and create take it after the store, and the two
     * types differ, so a swap would not compile.
     */
    private final Provider<DriverApi> errorHandler;

    public RideRepositoryFactory(Provider<TadaDataStore> storeProvider, Provider<DriverApi> errorHandlerProvider) {
        this.store = storeProvider;
        this.errorHandler = errorHandlerProvider;
    }

    public static RideRepositoryFactory create(Provider<TadaDataStore> storeProvider, Provider<DriverApi> errorHandlerProvider) {
        return new RideRepositoryFactory(storeProvider, errorHandlerProvider);
    }

    public static RideService provideRideRepository(TadaDataStore store, DriverApi errorHandler) {
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRideRepository(store, errorHandler));
    }

    @Override
    public RideService get() {
        // The store resolves before the API on each call, and nothing is cached.
        return provideRideRepository(store.get(), errorHandler.get());
    }
}
