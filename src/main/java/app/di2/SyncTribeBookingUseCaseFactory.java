/*
 * Supplies a SyncTribeBookingUseCase through UseCaseModule from a dispatcher and a CarRentalApi.
 * get() resolves both providers on each call, and the static method null-checks the module result.
 */
package app.di2;

import app.document.usecase.SyncTribeBookingUseCase;
import carrental.CarRentalApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncTribeBookingUseCaseFactory implements Factory<SyncTribeBookingUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Named bookingRepository but typed CarRentalApi, and it is the second module argument.
     */
    private final Provider<CarRentalApi> bookingRepository;

    public SyncTribeBookingUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<CarRentalApi> bookingRepositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.bookingRepository = bookingRepositoryProvider;
    }

    public static SyncTribeBookingUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<CarRentalApi> bookingRepositoryProvider) {
        return new SyncTribeBookingUseCaseFactory(dispatcherProvider, bookingRepositoryProvider);
    }

    public static SyncTribeBookingUseCase provideSyncTribeBookingUseCase(CoroutineDispatcher dispatcher, CarRentalApi bookingRepository) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSyncTribeBookingUseCase(dispatcher, bookingRepository));
    }

    @Override
    public SyncTribeBookingUseCase get() {
        // Resolves the dispatcher, then the API, and forwards them. Nothing is cached, so each
        // call reaches the module again.
        return provideSyncTribeBookingUseCase(dispatcher.get(), bookingRepository.get());
    }
}
