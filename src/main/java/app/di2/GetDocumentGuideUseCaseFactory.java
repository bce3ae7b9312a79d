/*
 * Supplies a GetDocumentGuideUseCase from a dispatcher and a DriverRepositoryImpl through
 * UseCaseModule, null-checking what the module returns. get() fetches both inputs anew on each
 * call.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetDocumentGuideUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDocumentGuideUseCaseFactory implements Factory<GetDocumentGuideUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;

    /**
     * Stores the two providers only, and no dependency is resolved until get().
     */
    public GetDocumentGuideUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
    }

    public static GetDocumentGuideUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        return new GetDocumentGuideUseCaseFactory(dispatcherProvider, repositoryProvider);
    }

    public static GetDocumentGuideUseCase provideGetDocumentGuideUseCase(
            CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
        // A null module result raises NullPointerException here, so this method either returns a
        // use case or throws.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDocumentGuideUseCase(dispatcher, repository));
    }

    @Override
    public GetDocumentGuideUseCase get() {
        // Resolves the dispatcher, then the repository, and passes them on. No result is cached,
        // so repeated calls each reach the module.
        return provideGetDocumentGuideUseCase(dispatcher.get(), repository.get());
    }
}
