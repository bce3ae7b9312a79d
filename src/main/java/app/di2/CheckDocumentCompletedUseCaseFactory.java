/*
 * Builds a CheckDocumentCompletedUseCase for Dagger from a CoroutineDispatcher and a
 * GetDriverDocumentUseCase, so one use case is assembled on top of another. get() reads both
 * providers and passes the values to the static provide method, which forwards them to
 * UseCaseModule. Nothing is cached, so each get() reads both providers and calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckDocumentCompletedUseCase;
import driver.usecase.GetDriverDocumentUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckDocumentCompletedUseCaseFactory implements Factory<CheckDocumentCompletedUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies a GetDriverDocumentUseCase rather than a repository. That use case's own binding
     * decides whether each read yields a new or a shared instance.
     */
    private final Provider<GetDriverDocumentUseCase> documentRepositoryProvider;

    public CheckDocumentCompletedUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<GetDriverDocumentUseCase> provider2) {
        this.dispatcherProvider = provider;
        this.documentRepositoryProvider = provider2;
    }

    public static CheckDocumentCompletedUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<GetDriverDocumentUseCase> provider2) {
        return new CheckDocumentCompletedUseCaseFactory(provider, provider2);
    }

    /**
     * A null from the module throws NullPointerException rather than being injected.
     */
    public static CheckDocumentCompletedUseCase providesCheckDocumentCompletedUseCase(
            CoroutineDispatcher coroutineDispatcher,
            GetDriverDocumentUseCase getDriverDocumentUseCase) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckDocumentCompletedUseCase(
                        coroutineDispatcher,
                        getDriverDocumentUseCase));
    }

    @Override
    public CheckDocumentCompletedUseCase get() {
        return providesCheckDocumentCompletedUseCase(this.dispatcherProvider.get(),
                this.documentRepositoryProvider.get());
    }
}
