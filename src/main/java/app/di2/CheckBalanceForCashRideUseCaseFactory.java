/*
 * Builds a CheckLackOfBalanceForCashRideUseCase for Dagger from a CoroutineDispatcher, a
 * BalanceRepositoryImpl and a DriverRepositoryImpl, each read from its own provider. get() reads
 * the providers and calls the static provide method, which forwards to UseCaseModule and rejects a
 * null result. Nothing is cached in the factory, so each get() reads every provider and calls the
 * module anew.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.BalanceRepositoryImpl;
import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.CheckLackOfBalanceForCashRideUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckBalanceForCashRideUseCaseFactory implements Factory<CheckLackOfBalanceForCashRideUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the BalanceRepositoryImpl that the module receives as its second argument.
     */
    private final Provider<BalanceRepositoryImpl> cashRideRepositoryProvider;

    /**
     * Supplies the DriverRepositoryImpl that the module receives as its third argument.
     */
    private final Provider<DriverRepositoryImpl> rideRepositoryProvider;

    public CheckBalanceForCashRideUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2,
            Provider<DriverRepositoryImpl> provider3) {
        this.dispatcherProvider = provider;
        this.cashRideRepositoryProvider = provider2;
        this.rideRepositoryProvider = provider3;
    }

    public static CheckBalanceForCashRideUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2,
            Provider<DriverRepositoryImpl> provider3) {
        return new CheckBalanceForCashRideUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * A null returned by the module method raises NullPointerException here, so callers never
     * receive a null use case.
     */
    public static CheckLackOfBalanceForCashRideUseCase providesCheckBalanceForCashRideUseCase(
            CoroutineDispatcher coroutineDispatcher,
            BalanceRepositoryImpl cashRideRepositoryImpl,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckBalanceForCashRideUseCase(
                        coroutineDispatcher,
                        cashRideRepositoryImpl,
                        driverRepositoryImpl));
    }

    @Override
    public CheckLackOfBalanceForCashRideUseCase get() {
        // Providers are read dispatcher first, then BalanceRepositoryImpl, then
        // DriverRepositoryImpl, matching the parameter order.
        return providesCheckBalanceForCashRideUseCase(this.dispatcherProvider.get(),
                this.cashRideRepositoryProvider.get(), this.rideRepositoryProvider.get());
    }
}
