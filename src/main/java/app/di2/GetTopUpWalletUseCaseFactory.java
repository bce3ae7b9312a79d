/*
 * Supplies a TopUpWalletUseCase from a dispatcher and a BalanceRepositoryImpl through
 * UseCaseModule. Unlike the two balance factories, it takes no DriverRepositoryImpl. get()
 * resolves both providers per call and relies on the static method's null check.
 */
package app.di2;

import app.driver.repository.BalanceRepositoryImpl;
import balance.usecase.TopUpWalletUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetTopUpWalletUseCaseFactory implements Factory<TopUpWalletUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<BalanceRepositoryImpl> balanceRepository;

    public GetTopUpWalletUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<BalanceRepositoryImpl> balanceRepositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.balanceRepository = balanceRepositoryProvider;
    }

    public static GetTopUpWalletUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
                                                      Provider<BalanceRepositoryImpl> balanceRepositoryProvider) {
        return new GetTopUpWalletUseCaseFactory(dispatcherProvider, balanceRepositoryProvider);
    }

    public static TopUpWalletUseCase providesGetTopUpWalletUseCase(CoroutineDispatcher dispatcher,
                                                                   BalanceRepositoryImpl balanceRepository) {
        // A null module result raises NullPointerException here, so get() either returns a use
        // case or throws.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetTopUpWalletUseCase(dispatcher, balanceRepository));
    }

    @Override
    public TopUpWalletUseCase get() {
        // The dispatcher resolves before the balance repository, and no instance is kept between
        // calls.
        return providesGetTopUpWalletUseCase(dispatcher.get(), balanceRepository.get());
    }
}
