/*
 * Creates CheckPinRegisterUseCase lazily. The dispatcher and the DriverRepositoryImpl are pulled
 * from providers only when get() runs, then passed to UseCaseModule, whose result is checked for
 * null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.CheckPinRegisterUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies CheckPinRegisterUseCase through UseCaseModule from CoroutineDispatcher and a DriverRepositoryImpl. No
 * instance is held, so each get() goes back to the module.
 */
public final class CheckPinRegisterUseCaseFactory implements Factory<CheckPinRegisterUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the DriverRepositoryImpl used as the module's second argument.
     */
    private final Provider<DriverRepositoryImpl> pinRepositoryProvider;

    public CheckPinRegisterUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> pinRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.pinRepositoryProvider = pinRepositoryProvider;
    }

    /**
     * Equivalent to calling the constructor; no provider is read yet.
     */
    public static CheckPinRegisterUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> pinRepositoryProvider) {
        return new CheckPinRegisterUseCaseFactory(dispatcherProvider, pinRepositoryProvider);
    }

    public static CheckPinRegisterUseCase providesCheckPinRegisterUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl pinRepository) {
        // A null from the module triggers NullPointerException via checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckPinRegisterUseCase(dispatcher, pinRepository));
    }

    @Override
    public CheckPinRegisterUseCase get() {
        // Each call reads both providers, so whatever they return at that moment is used.
        return providesCheckPinRegisterUseCase(dispatcherProvider.get(), pinRepositoryProvider.get());
    }
}
