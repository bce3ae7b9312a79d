/*
 * Builds a PreCheckSignupUseCase for Dagger from a CoroutineDispatcher and a DriverRepositoryImpl.
 * get() reads both providers, dispatcher first, and passes the values to the static provide
 * method, which calls UseCaseModule. Nothing is cached, so each get() reads both providers and
 * calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.PreCheckSignupUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PreCheckSignupUseCaseFactory implements Factory<PreCheckSignupUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DriverRepositoryImpl passed second to the module.
     */
    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public PreCheckSignupUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.driverRepositoryProvider = provider2;
    }

    public static PreCheckSignupUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        return new PreCheckSignupUseCaseFactory(provider, provider2);
    }

    /**
     * Usable directly when both arguments are already at hand. A null from the module throws
     * NullPointerException rather than being injected.
     */
    public static PreCheckSignupUseCase providesPreCheckSignupUseCase(
            CoroutineDispatcher coroutineDispatcher,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(
                UseCaseModule.INSTANCE.providesPreCheckSignupUseCase(coroutineDispatcher, driverRepositoryImpl));
    }

    @Override
    public PreCheckSignupUseCase get() {
        return providesPreCheckSignupUseCase(this.dispatcherProvider.get(),
                this.driverRepositoryProvider.get());
    }
}
