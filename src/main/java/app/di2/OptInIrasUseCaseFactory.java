/*
 * Builds an OptInIrasUseCase for Dagger from a CoroutineDispatcher and a BalanceRepositoryImpl.
 * get() reads both providers and passes them to the static provide method, which calls
 * UseCaseModule. No instance is cached here, so each get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.BalanceRepositoryImpl;
import balance.usecase.OptInIrasUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class OptInIrasUseCaseFactory implements Factory<OptInIrasUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the BalanceRepositoryImpl passed second to the module.
     */
    private final Provider<BalanceRepositoryImpl> irasRepositoryProvider;

    public OptInIrasUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.irasRepositoryProvider = provider2;
    }

    public static OptInIrasUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2) {
        return new OptInIrasUseCaseFactory(provider, provider2);
    }

    /**
     * A null from the module throws NullPointerException rather than being injected.
     */
    public static OptInIrasUseCase providesOptInIrasUseCase(
            CoroutineDispatcher coroutineDispatcher,
            BalanceRepositoryImpl irasRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(
                UseCaseModule.INSTANCE.providesOptInIrasUseCase(coroutineDispatcher, irasRepositoryImpl));
    }

    @Override
    public OptInIrasUseCase get() {
        return providesOptInIrasUseCase(this.dispatcherProvider.get(),
                this.irasRepositoryProvider.get());
    }
}
