/*
 * Turns a CoroutineDispatcher and an OrderRepository into ConfirmIxroMexUseCase. get() reads both
 * providers and passes the values to a static method that calls UseCaseModule and null-checks the
 * result.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import domain.ixromex.ConfirmIxroMexUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies ConfirmIxroMexUseCase through UseCaseModule from CoroutineDispatcher and an
 * OrderRepository. No instance is kept, so each get() reaches the module.
 */
public final class IxroMexConfirmUseCaseFactory implements Factory<ConfirmIxroMexUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the OrderRepository used as the module's second argument.
     */
    private final Provider<OrderRepository> destinationProvider;

    public IxroMexConfirmUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<OrderRepository> destinationProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.destinationProvider = destinationProvider;
    }

    /**
     * Equivalent to the constructor; the providers are not read yet.
     */
    public static IxroMexConfirmUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<OrderRepository> destinationProvider) {
        return new IxroMexConfirmUseCaseFactory(dispatcherProvider, destinationProvider);
    }

    public static ConfirmIxroMexUseCase provideIxroMexConfirmUseCase(
            CoroutineDispatcher dispatcher,
            OrderRepository destination) {
        // A null return from the module raises NullPointerException through
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideIxroMexConfirmUseCase(dispatcher, destination));
    }

    @Override
    public ConfirmIxroMexUseCase get() {
        // The dispatcher is read before the repository on every call.
        return provideIxroMexConfirmUseCase(dispatcherProvider.get(), destinationProvider.get());
    }
}
