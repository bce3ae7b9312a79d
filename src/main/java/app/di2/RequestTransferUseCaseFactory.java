/*
 * Builds WalletTransferUseCase from a CoroutineDispatcher and a DriverRepositoryImpl. get() reads
 * both providers and passes the values to a static method that delegates to UseCaseModule and
 * rejects null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.WalletTransferUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies WalletTransferUseCase through UseCaseModule from CoroutineDispatcher and a DriverRepositoryImpl. No
 * instance is cached, so every get() calls the module.
 */
public final class RequestTransferUseCaseFactory implements Factory<WalletTransferUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the DriverRepositoryImpl handed to the module as its second argument.
     */
    private final Provider<DriverRepositoryImpl> repositoryProvider;

    public RequestTransferUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Same as the constructor; neither provider is read here.
     */
    public static RequestTransferUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        return new RequestTransferUseCaseFactory(dispatcherProvider, repositoryProvider);
    }

    public static WalletTransferUseCase providesRequestTransferUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl repository) {
        // checkNotNullFromProvides turns a null module result into NullPointerException.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRequestTransferUseCase(dispatcher, repository));
    }

    @Override
    public WalletTransferUseCase get() {
        // The dispatcher comes first, then the repository, by left-to-right evaluation.
        return providesRequestTransferUseCase(dispatcherProvider.get(), repositoryProvider.get());
    }
}
