/*
 * Creates GetHeatmapLocationUseCase when requested. get() takes a CoroutineDispatcher and a
 * DriverRepositoryImpl from its providers and forwards them to UseCaseModule, whose result must be
 * non-null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetHeatmapLocationUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetHeatmapLocationUseCaseFactory implements Factory<GetHeatmapLocationUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DriverRepositoryImpl handed to the module as its second argument.
     */
    private final Provider<DriverRepositoryImpl> locationRepositoryProvider;

    public GetHeatmapLocationUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> locationRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    /**
     * Same as the constructor; the providers are not read here.
     */
    public static GetHeatmapLocationUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> locationRepositoryProvider) {
        return new GetHeatmapLocationUseCaseFactory(dispatcherProvider, locationRepositoryProvider);
    }

    public static GetHeatmapLocationUseCase providesGetHeatmapLocationUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl locationRepository) {
        // checkNotNullFromProvides throws NullPointerException if the module yields null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetHeatmapLocationUseCase(dispatcher, locationRepository));
    }

    @Override
    public GetHeatmapLocationUseCase get() {
        // Both providers are read anew on every call.
        return providesGetHeatmapLocationUseCase(dispatcherProvider.get(), locationRepositoryProvider.get());
    }
}
