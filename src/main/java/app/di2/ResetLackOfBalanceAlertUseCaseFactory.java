/*
 * Produces ResetLackOfBalanceAlert from a CoroutineDispatcher, a BalanceRepositoryImpl and a
 * DriverRepositoryImpl. Every get() resolves the three providers and sends the values through a
 * static method to UseCaseModule, whose result must be non-null.
 */
package app.di2;

import app.driver.repository.BalanceRepositoryImpl;
import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.ResetLackOfBalanceAlert;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ResetLackOfBalanceAlertUseCaseFactory implements Factory<ResetLackOfBalanceAlert> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the BalanceRepositoryImpl passed to the module as its second argument.
     */
    private final Provider<BalanceRepositoryImpl> alertProvider;

    /**
     * Yields the DriverRepositoryImpl passed as the third argument.
     */
    private final Provider<DriverRepositoryImpl> repositoryProvider;

    /**
     * Providers are kept as given; none is read or null-checked here.
     */
    public ResetLackOfBalanceAlertUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<BalanceRepositoryImpl> alertProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.alertProvider = alertProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ResetLackOfBalanceAlertUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<BalanceRepositoryImpl> alertProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        return new ResetLackOfBalanceAlertUseCaseFactory(dispatcherProvider, alertProvider, repositoryProvider);
    }

    public static ResetLackOfBalanceAlert providesResetLackOfBalanceAlertUseCase(CoroutineDispatcher dispatcher,
            BalanceRepositoryImpl alert, DriverRepositoryImpl repository) {
        // A null from the module raises NullPointerException via checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesResetLackOfBalanceAlertUseCase(dispatcher, alert, repository));
    }

    @Override
    public ResetLackOfBalanceAlert get() {
        // The three providers are read on each call, in parameter order.
        return providesResetLackOfBalanceAlertUseCase(dispatcherProvider.get(), alertProvider.get(), repositoryProvider.get());
    }
}
