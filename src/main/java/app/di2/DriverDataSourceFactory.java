/*
 * Builds the DriverRemoteDataSource for Dagger from ten dependencies: a local and a DataStore data
 * source, two DriverApi instances, two DriverApi2 instances, a PreferenceStore, a
 * DriverEventLogger, a LocationClient and a RegionalDatabaseProvider. The constructor stores one
 * provider per dependency, and get() reads all ten in that fixed order. The static provide method
 * forwards them to DatabaseModule's companion object and rejects a null result. The factory caches
 * nothing, so every get() reads every provider and calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.api.DriverApi;
import app.driver.api.DriverApi2;
import app.driver.repository.DriverDataStoreDataSource;
import app.driver.repository.DriverLocalDataSource;
import app.driver.repository.DriverRemoteDataSource;
import app.driver.repository.RegionalDatabaseProvider;
import app.telemetry.DriverEventLogger;
import location3.LocationClient;

public final class DriverDataSourceFactory implements Factory<DriverRemoteDataSource> {
    /**
     * Supplies the DriverLocalDataSource passed first to the module.
     */
    private final Provider<DriverLocalDataSource> driverApiProvider;

    private final Provider<DriverDataStoreDataSource> driverLocalProvider;

    /**
     * This field and the next share the type Provider<DriverApi>, so only their position tells
     * them apart. This one feeds the third module argument (vehicleApi); the next feeds the fourth
     * (documentApi).
     */
    private final Provider<DriverApi> vehicleProvider;

    private final Provider<DriverApi> documentProvider;

    /**
     * Likewise, the two Provider<DriverApi2> fields are told apart only by position: this one
     * feeds cityApi and the next one cityOptApi.
     */
    private final Provider<DriverApi2> cityProvider;

    private final Provider<DriverApi2> regionProvider;

    private final Provider<PreferenceStore> preferencesProvider;

    private final Provider<DriverEventLogger> cacheProvider;

    private final Provider<LocationClient> analyticsProvider;

    private final Provider<RegionalDatabaseProvider> settingsProvider;

    /**
     * Swapping provider3 with provider4, or provider5 with provider6, still compiles because the
     * types match, yet each API would then reach the other's parameter.
     */
    public DriverDataSourceFactory(
            Provider<DriverLocalDataSource> provider,
            Provider<DriverDataStoreDataSource> provider2,
            Provider<DriverApi> provider3,
            Provider<DriverApi> provider4,
            Provider<DriverApi2> provider5,
            Provider<DriverApi2> provider6,
            Provider<PreferenceStore> provider7,
            Provider<DriverEventLogger> provider8,
            Provider<LocationClient> provider9,
            Provider<RegionalDatabaseProvider> provider10) {
        this.driverApiProvider = provider;
        this.driverLocalProvider = provider2;
        this.vehicleProvider = provider3;
        this.documentProvider = provider4;
        this.cityProvider = provider5;
        this.regionProvider = provider6;
        this.preferencesProvider = provider7;
        this.cacheProvider = provider8;
        this.analyticsProvider = provider9;
        this.settingsProvider = provider10;
    }

    public static DriverDataSourceFactory create(
            Provider<DriverLocalDataSource> provider,
            Provider<DriverDataStoreDataSource> provider2,
            Provider<DriverApi> provider3,
            Provider<DriverApi> provider4,
            Provider<DriverApi2> provider5,
            Provider<DriverApi2> provider6,
            Provider<PreferenceStore> provider7,
            Provider<DriverEventLogger> provider8,
            Provider<LocationClient> provider9,
            Provider<RegionalDatabaseProvider> provider10) {
        return new DriverDataSourceFactory(provider, provider2, provider3, provider4, provider5,
                provider6, provider7, provider8, provider9, provider10);
    }

    public static DriverRemoteDataSource provideDriverDataSource(
            DriverLocalDataSource driverDataSource,
            DriverDataStoreDataSource driverDataStoreDataSource,
            DriverApi vehicleApi,
            DriverApi documentApi,
            DriverApi2 cityApi,
            DriverApi2 cityOptApi,
            PreferenceStore preferenceStore,
            DriverEventLogger driverEventLogger,
            LocationClient locationClient,
            RegionalDatabaseProvider regionalDatabaseProvider) {
        // Unlike the use case factories in this package, this one calls DatabaseModule.Companion.
        // A null result from it throws NullPointerException.
        return Preconditions
                .checkNotNullFromProvides(DatabaseModule.Companion.provideDriverDataSource(
                        driverDataSource, driverDataStoreDataSource, vehicleApi, documentApi,
                        cityApi, cityOptApi, preferenceStore, driverEventLogger, locationClient,
                        regionalDatabaseProvider));
    }

    @Override
    public DriverRemoteDataSource get() {
        // Reading order here is the only link between each field and its module parameter, so it
        // must stay in step with the constructor order.
        return provideDriverDataSource(this.driverApiProvider.get(), this.driverLocalProvider.get(),
                this.vehicleProvider.get(), this.documentProvider.get(), this.cityProvider.get(),
                this.regionProvider.get(), this.preferencesProvider.get(), this.cacheProvider.get(),
                this.analyticsProvider.get(), this.settingsProvider.get());
    }
}
