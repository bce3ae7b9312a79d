/*
 * Builds a CheckCashOutMaintenanceUseCase for Dagger from a CoroutineDispatcher and a
 * BalanceRepositoryImpl. get() reads both providers in that order and passes the values to the
 * static provide method, which forwards them to UseCaseModule. No instance is kept here, so each
 * get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.BalanceRepositoryImpl;
import balance.usecase.CheckCashOutMaintenanceUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckCashOutMaintenanceUseCaseFactory implements Factory<CheckCashOutMaintenanceUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the BalanceRepositoryImpl passed second to the module.
     */
    private final Provider<BalanceRepositoryImpl> cashOutRepositoryProvider;

    public CheckCashOutMaintenanceUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.cashOutRepositoryProvider = provider2;
    }

    public static CheckCashOutMaintenanceUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2) {
        return new CheckCashOutMaintenanceUseCaseFactory(provider, provider2);
    }

    /**
     * Usable without a factory instance when both arguments are already at hand. A null from the
     * module throws NullPointerException rather than reaching the caller.
     */
    public static CheckCashOutMaintenanceUseCase providesCheckCashOutMaintenanceUseCase(
            CoroutineDispatcher coroutineDispatcher,
            BalanceRepositoryImpl cashOutRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckCashOutMaintenanceUseCase(
                        coroutineDispatcher,
                        cashOutRepositoryImpl));
    }

    @Override
    public CheckCashOutMaintenanceUseCase get() {
        return providesCheckCashOutMaintenanceUseCase(this.dispatcherProvider.get(),
                this.cashOutRepositoryProvider.get());
    }
}
