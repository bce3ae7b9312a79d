/*
 * Supplies IsDriverSignedUseCase by reading a CoroutineDispatcher and a DriverRepository from
 * providers on every get() and passing them to UseCaseModule, which must not return null.
 */
package app.di2;

import app.usecase.IsDriverSignedUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckSignedUseCaseFactory implements Factory<IsDriverSignedUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the DriverRepository from the domain package; it is the module's second argument.
     */
    private final Provider<DriverRepository> driverRepositoryProvider;

    public CheckSignedUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepository> driverRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.driverRepositoryProvider = driverRepositoryProvider;
    }

    public static CheckSignedUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepository> driverRepositoryProvider) {
        return new CheckSignedUseCaseFactory(dispatcherProvider, driverRepositoryProvider);
    }

    /**
     * Any null from the module is turned into NullPointerException before returning.
     */
    public static IsDriverSignedUseCase providesCheckSignedUseCase(CoroutineDispatcher dispatcher,
            DriverRepository driverRepository) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckSignedUseCase(dispatcher, driverRepository));
    }

    @Override
    public IsDriverSignedUseCase get() {
        // The dispatcher is read first, then the repository, because Java evaluates arguments left
        // to right.
        return providesCheckSignedUseCase(dispatcherProvider.get(), driverRepositoryProvider.get());
    }
}
