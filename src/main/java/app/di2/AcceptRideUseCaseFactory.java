/*
 * Builds an AcceptRideUseCase for Dagger. It reads a CoroutineDispatcher, an OrderRepository and a
 * DriverRepositoryImpl from the three providers given to the constructor, then passes them to
 * UseCaseModule. The static provide method wraps the module call, so it can also be used directly
 * with arguments already at hand. get() is the route taken through the Factory interface. The
 * factory stores only the providers and caches no result, so every get() reads all three providers
 * and calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.AcceptRideUseCase;

public final class AcceptRideUseCaseFactory implements Factory<AcceptRideUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the OrderRepository that the module receives as its second argument.
     */
    private final Provider<OrderRepository> reservationRepositoryProvider;

    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public AcceptRideUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2,
            Provider<DriverRepositoryImpl> provider3) {
        this.dispatcherProvider = provider;
        this.reservationRepositoryProvider = provider2;
        this.driverRepositoryProvider = provider3;
    }

    public static AcceptRideUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<OrderRepository> provider2,
            Provider<DriverRepositoryImpl> provider3) {
        return new AcceptRideUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * The three arguments go to the module unchanged and in this order. A null from the module
     * makes checkNotNullFromProvides throw NullPointerException instead of injecting null.
     */
    public static AcceptRideUseCase provideAcceptRideUseCase(
            CoroutineDispatcher coroutineDispatcher,
            OrderRepository orderRepository,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAcceptRideUseCase(
                        coroutineDispatcher,
                        orderRepository,
                        driverRepositoryImpl));
    }

    @Override
    public AcceptRideUseCase get() {
        return provideAcceptRideUseCase(this.dispatcherProvider.get(),
                this.reservationRepositoryProvider.get(), this.driverRepositoryProvider.get());
    }
}
