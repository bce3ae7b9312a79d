/*
 * Builds a ReservationJobSearch for Dagger from a CoroutineDispatcher, an OrderRepository and a
 * PriceFormatter. get() reads the three providers in that order and hands the values to the static
 * provide method, which calls UseCaseModule and rejects a null result. The factory caches nothing,
 * so each get() reads every provider and calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.compose.util.PriceFormatter;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.ReservationJobSearch;

public final class GetReservationJobSearchUseCaseFactory implements Factory<ReservationJobSearch> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the OrderRepository passed second.
     */
    private final Provider<OrderRepository> reservationRepositoryProvider;

    /**
     * Supplies the PriceFormatter passed third; the provide method names that parameter
     * locationService.
     */
    private final Provider<PriceFormatter> jobSearchRepositoryProvider;

    public GetReservationJobSearchUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2,
            Provider<PriceFormatter> provider3) {
        this.dispatcherProvider = provider;
        this.reservationRepositoryProvider = provider2;
        this.jobSearchRepositoryProvider = provider3;
    }

    public static GetReservationJobSearchUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2,
            Provider<PriceFormatter> provider3) {
        return new GetReservationJobSearchUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * A null from the module throws NullPointerException instead of being injected.
     */
    public static ReservationJobSearch provideGetReservationJobSearchUseCase(
            CoroutineDispatcher coroutineDispatcher,
            OrderRepository orderRepository,
            PriceFormatter locationService) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReservationJobSearchUseCase(
                        coroutineDispatcher,
                        orderRepository,
                        locationService));
    }

    @Override
    public ReservationJobSearch get() {
        return provideGetReservationJobSearchUseCase(this.dispatcherProvider.get(),
                this.reservationRepositoryProvider.get(), this.jobSearchRepositoryProvider.get());
    }
}
