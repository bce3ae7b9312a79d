/*
 * Supplies a RideBalanceUseCase to the dependency graph. It pulls a coroutine dispatcher, a
 * BalanceRepositoryImpl and a DriverRepositoryImpl from their providers and hands them to
 * UseCaseModule. Control runs from get() to providesGetBalanceForRideUseCase to the module method,
 * and the result is checked for null before it is returned. No instance is cached here, so each
 * get() asks the module again.
 */
package app.di2;

import app.driver.repository.BalanceRepositoryImpl;
import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.RideBalanceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetBalanceForRideUseCaseFactory implements Factory<RideBalanceUseCase> {

    /**
     * Provider fields are held unresolved and nothing is fetched until get() runs, so building the
     * factory never builds a dependency.
     */
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<BalanceRepositoryImpl> balanceRepository;
    private final Provider<DriverRepositoryImpl> repository;

    public GetBalanceForRideUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
                                           Provider<BalanceRepositoryImpl> balanceRepositoryProvider,
                                           Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.balanceRepository = balanceRepositoryProvider;
        this.repository = repositoryProvider;
    }

    public static GetBalanceForRideUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
                                                         Provider<BalanceRepositoryImpl> balanceRepositoryProvider,
                                                         Provider<DriverRepositoryImpl> repositoryProvider) {
        return new GetBalanceForRideUseCaseFactory(dispatcherProvider, balanceRepositoryProvider, repositoryProvider);
    }

    public static RideBalanceUseCase providesGetBalanceForRideUseCase(CoroutineDispatcher dispatcher,
                                                                      BalanceRepositoryImpl balanceRepository,
                                                                      DriverRepositoryImpl repository) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive null from this method.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetBalanceForRideUseCase(dispatcher, balanceRepository, repository));
    }
    @Override
    public RideBalanceUseCase get() {
        return providesGetBalanceForRideUseCase(dispatcher.get(), balanceRepository.get(), repository.get());
    }
}
