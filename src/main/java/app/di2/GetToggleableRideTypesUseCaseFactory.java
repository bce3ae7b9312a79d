/*
 * Resolves four providers on each get(), in the order dispatcher, DriverRepositoryImpl,
 * DriverApiImpl, DeliveryRepository. It feeds the values to UseCaseModule through a static method
 * that also accepts them directly, and the module's result passes a null check before it reaches
 * the caller.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.GetToggleableRideTypesUseCase;

/**
 * Supplies GetToggleableRideTypesUseCase through UseCaseModule. It combines a
 * DriverRepositoryImpl, a DriverApiImpl and a DeliveryRepository with CoroutineDispatcher, and keeps no instance
 * between get() calls.
 */
public final class GetToggleableRideTypesUseCaseFactory implements Factory<GetToggleableRideTypesUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the DriverRepositoryImpl, the module's second argument.
     */
    private final Provider<DriverRepositoryImpl> repositoryProvider;

    /**
     * Provides the DriverApiImpl, the module's third argument.
     */
    private final Provider<DriverApiImpl> rideTypeProvider;

    /**
     * Provides the DeliveryRepository, the module's fourth argument.
     */
    private final Provider<DeliveryRepository> adminProvider;

    /**
     * Providers are stored as given, not read or null-checked; a null one fails in get().
     */
    public GetToggleableRideTypesUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<DriverApiImpl> rideTypeProvider,
            Provider<DeliveryRepository> adminProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
        this.rideTypeProvider = rideTypeProvider;
        this.adminProvider = adminProvider;
    }

    public static GetToggleableRideTypesUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<DriverApiImpl> rideTypeProvider,
            Provider<DeliveryRepository> adminProvider) {
        return new GetToggleableRideTypesUseCaseFactory(dispatcherProvider, repositoryProvider, rideTypeProvider, adminProvider);
    }

    public static GetToggleableRideTypesUseCase provideGetToggleableRideTypesUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl repository, DriverApiImpl rideType, DeliveryRepository admin) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // callers never receive null from this method.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetToggleableRideTypesUseCase(dispatcher, repository, rideType, admin));
    }

    @Override
    public GetToggleableRideTypesUseCase get() {
        // Java evaluates these calls left to right, matching the field order.
        return provideGetToggleableRideTypesUseCase(dispatcherProvider.get(), repositoryProvider.get(), rideTypeProvider.get(), adminProvider.get());
    }
}
