/*
 * Supplies a SubmitTutorialUseCase from a dispatcher and a TutorialRepositoryImpl through
 * UseCaseModule. get() fetches both inputs on every call, and the static method turns a null
 * module result into a NullPointerException.
 */
package app.di2;

import app.driver.repository.TutorialRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import tutorial.SubmitTutorialUseCase;

public final class SubmitTutorialUseCaseFactory implements Factory<SubmitTutorialUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Typed TutorialRepositoryImpl under the name preferences, and it is passed second to the
     * module.
     */
    private final Provider<TutorialRepositoryImpl> preferences;

    public SubmitTutorialUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<TutorialRepositoryImpl> preferencesProvider) {
        this.dispatcher = dispatcherProvider;
        this.preferences = preferencesProvider;
    }

    public static SubmitTutorialUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<TutorialRepositoryImpl> preferencesProvider) {
        return new SubmitTutorialUseCaseFactory(dispatcherProvider, preferencesProvider);
    }

    /**
     * Callable directly with resolved values, which skips the providers but not the null check.
     */
    public static SubmitTutorialUseCase provideSubmitTutorialUseCase(CoroutineDispatcher dispatcher, TutorialRepositoryImpl preferences) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSubmitTutorialUseCase(dispatcher, preferences));
    }

    @Override
    public SubmitTutorialUseCase get() {
        // Each call resolves both providers again, so this class keeps no use case between calls.
        return provideSubmitTutorialUseCase(dispatcher.get(), preferences.get());
    }
}
