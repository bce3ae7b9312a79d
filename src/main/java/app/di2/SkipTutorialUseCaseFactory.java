/*
 * Supplies a SkipTutorialUseCase through UseCaseModule from a dispatcher and a
 * TutorialRepositoryImpl. Its inputs match those of the tutorial info and submit tutorial
 * factories, and only the module method differs. get() resolves both providers per call, and the
 * static method null-checks the result.
 */
package app.di2;

import app.driver.repository.TutorialRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import tutorial.SkipTutorialUseCase;

public final class SkipTutorialUseCaseFactory implements Factory<SkipTutorialUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Named preferences but typed TutorialRepositoryImpl, and it is the second module argument.
     */
    private final Provider<TutorialRepositoryImpl> preferences;

    public SkipTutorialUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<TutorialRepositoryImpl> preferencesProvider) {
        this.dispatcher = dispatcherProvider;
        this.preferences = preferencesProvider;
    }

    public static SkipTutorialUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
                                                    Provider<TutorialRepositoryImpl> preferencesProvider) {
        return new SkipTutorialUseCaseFactory(dispatcherProvider, preferencesProvider);
    }

    public static SkipTutorialUseCase provideSkipTutorialUseCase(CoroutineDispatcher dispatcher,
                                                                 TutorialRepositoryImpl preferences) {
        // A null module result becomes a NullPointerException here, so no caller sees null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSkipTutorialUseCase(dispatcher, preferences));
    }

    @Override
    public SkipTutorialUseCase get() {
        // The dispatcher resolves first. Each call reaches the module again, with no instance kept
        // here.
        return provideSkipTutorialUseCase(dispatcher.get(), preferences.get());
    }
}
