/*
 * Builds an OptOutIrasUseCase for Dagger from a CoroutineDispatcher and a BalanceRepositoryImpl.
 * get() reads the dispatcher provider, then the repository provider, and hands both to the static
 * provide method, which forwards them to UseCaseModule. The factory keeps no instance, so every
 * get() calls the module anew.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.BalanceRepositoryImpl;
import balance.usecase.OptOutIrasUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class OptOutIrasUseCaseFactory implements Factory<OptOutIrasUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the BalanceRepositoryImpl passed second to the module.
     */
    private final Provider<BalanceRepositoryImpl> irasRepositoryProvider;

    public OptOutIrasUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.irasRepositoryProvider = provider2;
    }

    public static OptOutIrasUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<BalanceRepositoryImpl> provider2) {
        return new OptOutIrasUseCaseFactory(provider, provider2);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
     * injecting it.
     */
    public static OptOutIrasUseCase providesOptOutIrasUseCase(
            CoroutineDispatcher coroutineDispatcher,
            BalanceRepositoryImpl irasRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(
                UseCaseModule.INSTANCE.providesOptOutIrasUseCase(coroutineDispatcher, irasRepositoryImpl));
    }

    @Override
    public OptOutIrasUseCase get() {
        return providesOptOutIrasUseCase(this.dispatcherProvider.get(),
                this.irasRepositoryProvider.get());
    }
}
