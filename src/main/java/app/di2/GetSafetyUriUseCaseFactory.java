/*
 * Produces CreateSafetyFaqUriUseCase from a CoroutineDispatcher, a LocationRepository and a
 * DriverRepositoryImpl. get() reads the three providers each time and passes their values through
 * a static method to UseCaseModule, which must not return null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;
import usecase.CreateSafetyFaqUriUseCase;

public final class GetSafetyUriUseCaseFactory implements Factory<CreateSafetyFaqUriUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the LocationRepository that is the module's second argument.
     */
    private final Provider<LocationRepository> safetyRepositoryProvider;

    /**
     * Yields the DriverRepositoryImpl that is the module's third argument.
     */
    private final Provider<DriverRepositoryImpl> configProvider;

    public GetSafetyUriUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LocationRepository> safetyRepositoryProvider,
            Provider<DriverRepositoryImpl> configProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.safetyRepositoryProvider = safetyRepositoryProvider;
        this.configProvider = configProvider;
    }

    public static GetSafetyUriUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LocationRepository> safetyRepositoryProvider,
            Provider<DriverRepositoryImpl> configProvider) {
        return new GetSafetyUriUseCaseFactory(dispatcherProvider, safetyRepositoryProvider, configProvider);
    }

    public static CreateSafetyFaqUriUseCase provideGetSafetyUriUseCase(CoroutineDispatcher dispatcher,
            LocationRepository safetyRepository, DriverRepositoryImpl config) {
        // Argument order is dispatcher, LocationRepository, DriverRepositoryImpl; a null result
        // makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetSafetyUriUseCase(dispatcher, safetyRepository, config));
    }

    @Override
    public CreateSafetyFaqUriUseCase get() {
        // Providers are resolved left to right on every call.
        return provideGetSafetyUriUseCase(dispatcherProvider.get(), safetyRepositoryProvider.get(), configProvider.get());
    }
}
