/*
 * Builds a GetDriverAvailableConfigUseCase for Dagger from a CoroutineDispatcher, a
 * DriverRepository and a LocationRepository, each read from a provider. get() reads them in that
 * order and passes them to the static provide method, which calls UseCaseModule and rejects a null
 * result. The factory keeps no instance, so each get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase2.GetDriverAvailableConfigUseCase;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;

public final class GetDriverAvailableConfigFactory implements Factory<GetDriverAvailableConfigUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Typed as the DriverRepository interface, not DriverRepositoryImpl as most factories here
     * use, so whichever implementation is bound to that interface gets injected.
     */
    private final Provider<DriverRepository> driverRepositoryProvider;

    /**
     * Supplies the LocationRepository passed third.
     */
    private final Provider<LocationRepository> availabilityConfigProvider;

    public GetDriverAvailableConfigFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepository> provider2,
            Provider<LocationRepository> provider3) {
        this.dispatcherProvider = provider;
        this.driverRepositoryProvider = provider2;
        this.availabilityConfigProvider = provider3;
    }

    public static GetDriverAvailableConfigFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepository> provider2,
            Provider<LocationRepository> provider3) {
        return new GetDriverAvailableConfigFactory(provider, provider2, provider3);
    }

    public static GetDriverAvailableConfigUseCase providesGetDriverAvailableConfig(
            CoroutineDispatcher coroutineDispatcher,
            DriverRepository driverRepository2,
            LocationRepository locationRepository) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverAvailableConfig(
                        coroutineDispatcher, driverRepository2, locationRepository));
    }

    @Override
    public GetDriverAvailableConfigUseCase get() {
        return providesGetDriverAvailableConfig(this.dispatcherProvider.get(),
                this.driverRepositoryProvider.get(), this.availabilityConfigProvider.get());
    }
}
