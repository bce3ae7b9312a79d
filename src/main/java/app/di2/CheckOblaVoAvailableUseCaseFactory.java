/*
 * Produces OblaVoAvailabilityUseCase for the graph: get() gathers a CoroutineDispatcher and an
 * OblaVoService from the stored providers and delegates construction to UseCaseModule.
 */
package app.di2;

import app.oblavo.OblaVoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import signup.usecase.OblaVoAvailabilityUseCase;

/**
 * Supplies OblaVoAvailabilityUseCase via UseCaseModule from CoroutineDispatcher and a OblaVoService. No
 * instance is held, so each get() asks the module again.
 */
public final class CheckOblaVoAvailableUseCaseFactory implements Factory<OblaVoAvailabilityUseCase> {
    /**
     * Source of the CoroutineDispatcher, read again on every get().
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<OblaVoService> oblaVoProvider;

    public CheckOblaVoAvailableUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<OblaVoService> oblaVoProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.oblaVoProvider = oblaVoProvider;
    }

    public static CheckOblaVoAvailableUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<OblaVoService> oblaVoProvider) {
        return new CheckOblaVoAvailableUseCaseFactory(dispatcherProvider, oblaVoProvider);
    }

    /**
     * Usable without providers when both dependencies are already at hand; a null from the module
     * raises NullPointerException here.
     */
    public static OblaVoAvailabilityUseCase providesCheckOblaVoAvailableUseCase(CoroutineDispatcher dispatcher,
            OblaVoService oblaVo) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckOblaVoAvailableUseCase(dispatcher, oblaVo));
    }

    @Override
    public OblaVoAvailabilityUseCase get() {
        // Both providers are resolved before the module call, dispatcher first.
        return providesCheckOblaVoAvailableUseCase(dispatcherProvider.get(), oblaVoProvider.get());
    }
}
