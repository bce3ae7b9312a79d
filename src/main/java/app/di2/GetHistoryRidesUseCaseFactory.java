/*
 * Turns a CoroutineDispatcher and a DriverRepositoryImpl into GetHistoryRidesUseCase. get()
 * resolves the providers and hands the values to a static method that calls UseCaseModule and
 * null-checks what it returns.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.GetHistoryRidesUseCase;

/**
 * Supplies GetHistoryRidesUseCase via UseCaseModule from CoroutineDispatcher and a DriverRepositoryImpl. Each
 * get() reaches the module, since nothing is kept here.
 */
public final class GetHistoryRidesUseCaseFactory implements Factory<GetHistoryRidesUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the DriverRepositoryImpl used as the module's second argument.
     */
    private final Provider<DriverRepositoryImpl> repositoryProvider;

    public GetHistoryRidesUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static counterpart of the constructor, storing both providers unread.
     */
    public static GetHistoryRidesUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        return new GetHistoryRidesUseCaseFactory(dispatcherProvider, repositoryProvider);
    }

    public static GetHistoryRidesUseCase providesGetHistoryRidesUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl repository) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetHistoryRidesUseCase(dispatcher, repository));
    }

    @Override
    public GetHistoryRidesUseCase get() {
        // The dispatcher is fetched before the repository, following left-to-right argument
        // evaluation.
        return providesGetHistoryRidesUseCase(dispatcherProvider.get(), repositoryProvider.get());
    }
}
