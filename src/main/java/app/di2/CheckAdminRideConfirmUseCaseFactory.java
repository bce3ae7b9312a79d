/*
 * Hands Dagger a CheckAdminRideConfirmUseCase by reading both providers inside get() and
 * forwarding the values to the module's static INSTANCE. Construction therefore happens on demand
 * rather than when the factory is built.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.CheckAdminRideConfirmUseCase;

/**
 * Supplies CheckAdminRideConfirmUseCase through UseCaseModule from CoroutineDispatcher and a DeliveryRepository.
 * Nothing is cached, so each get() asks the module.
 */
public final class CheckAdminRideConfirmUseCaseFactory implements Factory<CheckAdminRideConfirmUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DeliveryRepository passed to the module as its second argument.
     */
    private final Provider<DeliveryRepository> adminProvider;

    /**
     * Stores the providers without calling them or checking them for null; a null provider
     * surfaces only as a NullPointerException in get().
     */
    public CheckAdminRideConfirmUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DeliveryRepository> adminProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.adminProvider = adminProvider;
    }

    public static CheckAdminRideConfirmUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DeliveryRepository> adminProvider) {
        return new CheckAdminRideConfirmUseCaseFactory(dispatcherProvider, adminProvider);
    }

    public static CheckAdminRideConfirmUseCase provideCheckAdminRideConfirmUseCase(CoroutineDispatcher dispatcher,
            DeliveryRepository admin) {
        // A null return from the module makes checkNotNullFromProvides throw NullPointerException
        // instead of passing null on.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckAdminRideConfirmUseCase(dispatcher, admin));
    }

    @Override
    public CheckAdminRideConfirmUseCase get() {
        return provideCheckAdminRideConfirmUseCase(dispatcherProvider.get(), adminProvider.get());
    }
}
