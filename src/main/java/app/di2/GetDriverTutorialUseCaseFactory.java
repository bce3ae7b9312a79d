/*
 * Supplies a GetTutorialInfoUseCase through UseCaseModule from a dispatcher and a
 * TutorialRepositoryImpl. get() resolves both providers on every call, and the static method
 * null-checks the module result.
 */
package app.di2;

import app.driver.repository.TutorialRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import tutorial.GetTutorialInfoUseCase;

public final class GetDriverTutorialUseCaseFactory implements Factory<GetTutorialInfoUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Named preferences but typed TutorialRepositoryImpl, and the skip and submit tutorial
     * factories take the same provider type under the same name.
     */
    private final Provider<TutorialRepositoryImpl> preferences;

    public GetDriverTutorialUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<TutorialRepositoryImpl> preferencesProvider) {
        this.dispatcher = dispatcherProvider;
        this.preferences = preferencesProvider;
    }

    public static GetDriverTutorialUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<TutorialRepositoryImpl> preferencesProvider) {
        return new GetDriverTutorialUseCaseFactory(dispatcherProvider, preferencesProvider);
    }

    /**
     * The method name says DriverTutorial while the returned type is GetTutorialInfoUseCase. It
     * forwards to the module method of the same name as this one.
     */
    public static GetTutorialInfoUseCase provideGetDriverTutorialUseCase(CoroutineDispatcher dispatcher, TutorialRepositoryImpl preferences) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDriverTutorialUseCase(dispatcher, preferences));
    }

    @Override
    public GetTutorialInfoUseCase get() {
        return provideGetDriverTutorialUseCase(dispatcher.get(), preferences.get());
    }
}
