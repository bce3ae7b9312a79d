/*
 * Wires CheckPingPenaltyUseCase into the graph in two steps. get() reads the dispatcher and
 * DriverRepositoryImpl providers, then the static provide method asks UseCaseModule to build the
 * use case and checks the result for null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckPingPenaltyUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies CheckPingPenaltyUseCase via UseCaseModule, built from CoroutineDispatcher and a DriverRepositoryImpl.
 * The factory holds no instance, so each get() asks the module.
 */
public final class CheckPingPenaltyUseCaseFactory implements Factory<CheckPingPenaltyUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DriverRepositoryImpl given to the module as its second argument.
     */
    private final Provider<DriverRepositoryImpl> pingRepositoryProvider;

    /**
     * Keeps the providers as given; a null one fails only once get() dereferences it.
     */
    public CheckPingPenaltyUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> pingRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.pingRepositoryProvider = pingRepositoryProvider;
    }

    public static CheckPingPenaltyUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> pingRepositoryProvider) {
        return new CheckPingPenaltyUseCaseFactory(dispatcherProvider, pingRepositoryProvider);
    }

    public static CheckPingPenaltyUseCase providesCheckPingPenaltyUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl pingRepository) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckPingPenaltyUseCase(dispatcher, pingRepository));
    }

    @Override
    public CheckPingPenaltyUseCase get() {
        return providesCheckPingPenaltyUseCase(dispatcherProvider.get(), pingRepositoryProvider.get());
    }
}
