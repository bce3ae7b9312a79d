/*
 * Builds a GetAndSetReservationRideLatestStatusUseCase for Dagger from a CoroutineDispatcher and
 * an OrderRepository. get() reads both providers, dispatcher first, and passes them to the static
 * provide method, which forwards them to UseCaseModule.provideGetReservationRideStatusUseCase. No
 * instance is kept here, so each get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.GetAndSetReservationRideLatestStatusUseCase;

public final class GetReservationRideStatusUseCaseFactory implements Factory<GetAndSetReservationRideLatestStatusUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the OrderRepository passed second to the module.
     */
    private final Provider<OrderRepository> reservationRepositoryProvider;

    public GetReservationRideStatusUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2) {
        this.dispatcherProvider = provider;
        this.reservationRepositoryProvider = provider2;
    }

    public static GetReservationRideStatusUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2) {
        return new GetReservationRideStatusUseCaseFactory(provider, provider2);
    }

    /**
     * The method name is shorter than the returned type, but injection matches on
     * GetAndSetReservationRideLatestStatusUseCase. A null result throws NullPointerException.
     */
    public static GetAndSetReservationRideLatestStatusUseCase provideGetReservationRideStatusUseCase(
            CoroutineDispatcher coroutineDispatcher,
            OrderRepository orderRepository) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReservationRideStatusUseCase(
                        coroutineDispatcher,
                        orderRepository));
    }

    @Override
    public GetAndSetReservationRideLatestStatusUseCase get() {
        return provideGetReservationRideStatusUseCase(this.dispatcherProvider.get(),
                this.reservationRepositoryProvider.get());
    }
}
