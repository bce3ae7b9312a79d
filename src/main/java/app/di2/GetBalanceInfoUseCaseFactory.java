/*
 * Supplies a GetBalanceInfoUseCase by resolving a dispatcher, a BalanceRepositoryImpl and a
 * DriverRepositoryImpl and passing them to UseCaseModule, with a null check on the result. It
 * takes the same three inputs, in the same order, as GetBalanceForRideUseCaseFactory, but it calls
 * a different module method.
 */
package app.di2;

import app.driver.repository.BalanceRepositoryImpl;
import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.GetBalanceInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetBalanceInfoUseCaseFactory implements Factory<GetBalanceInfoUseCase> {

    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<BalanceRepositoryImpl> balanceRepository;
    private final Provider<DriverRepositoryImpl> repository;

    public GetBalanceInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<BalanceRepositoryImpl> balanceRepositoryProvider, Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.balanceRepository = balanceRepositoryProvider;
        this.repository = repositoryProvider;
    }

    public static GetBalanceInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<BalanceRepositoryImpl> balanceRepositoryProvider, Provider<DriverRepositoryImpl> repositoryProvider) {
        return new GetBalanceInfoUseCaseFactory(dispatcherProvider, balanceRepositoryProvider, repositoryProvider);
    }

    /**
     * Usable without any Provider when the three values are already at hand, and the module result
     * still passes the same null check as in get().
     */
    public static GetBalanceInfoUseCase providesGetBalanceInfoUseCase(CoroutineDispatcher dispatcher, BalanceRepositoryImpl balanceRepository, DriverRepositoryImpl repository) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetBalanceInfoUseCase(dispatcher, balanceRepository, repository));
    }

    @Override
    public GetBalanceInfoUseCase get() {
        // Providers are resolved left to right, dispatcher first, so any work a provider does on
        // get() happens in that order, once per call.
        return providesGetBalanceInfoUseCase(dispatcher.get(), balanceRepository.get(), repository.get());
    }
}
