/*
 * Builds an IsDispatchRideConfirmedUseCase for Dagger from a CoroutineDispatcher and an
 * OrderRepository, each taken from a provider given at construction. get() reads the dispatcher
 * first and the repository second, then hands both to the static provide method, which calls
 * UseCaseModule. The factory keeps no built instance, so each get() goes through the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.IsDispatchRideConfirmedUseCase;

public final class CheckDispatchRideConfirmedUseCaseFactory implements Factory<IsDispatchRideConfirmedUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the OrderRepository passed second to the module.
     */
    private final Provider<OrderRepository> reservationRepositoryProvider;

    public CheckDispatchRideConfirmedUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2) {
        this.dispatcherProvider = provider;
        this.reservationRepositoryProvider = provider2;
    }

    public static CheckDispatchRideConfirmedUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2) {
        return new CheckDispatchRideConfirmedUseCaseFactory(provider, provider2);
    }

    /**
     * A null from the module throws NullPointerException here instead of being injected.
     */
    public static IsDispatchRideConfirmedUseCase providesCheckDispatchRideConfirmedUseCase(
            CoroutineDispatcher coroutineDispatcher,
            OrderRepository orderRepository) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckDispatchRideConfirmedUseCase(
                        coroutineDispatcher,
                        orderRepository));
    }

    @Override
    public IsDispatchRideConfirmedUseCase get() {
        return providesCheckDispatchRideConfirmedUseCase(this.dispatcherProvider.get(),
                this.reservationRepositoryProvider.get());
    }
}
