package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import usecase.CheckAdminRideConfirmUseCase;

/**
 * Supplies CheckAdminRideConfirmUseCase through UseCaseModule from L_2 and a DeliveryRepository.
 * Nothing is cached, so each get() asks the module.
 */
public final class CheckAdminRideConfirmUseCaseFactory implements Factory<CheckAdminRideConfirmUseCase> {
    private final Provider<L_2> dispatcherProvider;

    private final Provider<DeliveryRepository> adminProvider;

    /**
     * Providers are stored unchecked. A null provider fails only when get() uses it.
     */
    public CheckAdminRideConfirmUseCaseFactory(Provider<L_2> dispatcherProvider,
            Provider<DeliveryRepository> adminProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.adminProvider = adminProvider;
    }

    public static CheckAdminRideConfirmUseCaseFactory create(
            Provider<L_2> dispatcherProvider,
            Provider<DeliveryRepository> adminProvider) {
        return new CheckAdminRideConfirmUseCaseFactory(dispatcherProvider, adminProvider);
    }

    public static CheckAdminRideConfirmUseCase provideCheckAdminRideConfirmUseCase(L_2 dispatcher,
            DeliveryRepository admin) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckAdminRideConfirmUseCase(dispatcher, admin));
    }

    @Override
    public CheckAdminRideConfirmUseCase get() {
        // Both providers are resolved on every call.
        return provideCheckAdminRideConfirmUseCase(dispatcherProvider.get(), adminProvider.get());
    }
}
