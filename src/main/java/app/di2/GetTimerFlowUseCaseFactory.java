/*
 * Yields GetTimerFlowUseCase on demand. get() obtains a CoroutineDispatcher and a
 * TrueTimeDataSource from providers and routes them through a static method to UseCaseModule,
 * failing fast on a null result.
 */
package app.di2;

import app.driver.repository.TrueTimeDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.GetTimerFlowUseCase;

/**
 * Supplies GetTimerFlowUseCase via UseCaseModule from CoroutineDispatcher and a TrueTimeDataSource. This class
 * holds no instance between get() calls.
 */
public final class GetTimerFlowUseCaseFactory implements Factory<GetTimerFlowUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the TrueTimeDataSource used as the module's second argument.
     */
    private final Provider<TrueTimeDataSource> timerProvider;

    public GetTimerFlowUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<TrueTimeDataSource> timerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.timerProvider = timerProvider;
    }

    /**
     * Same effect as the constructor; the providers stay unread until get().
     */
    public static GetTimerFlowUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<TrueTimeDataSource> timerProvider) {
        return new GetTimerFlowUseCaseFactory(dispatcherProvider, timerProvider);
    }

    public static GetTimerFlowUseCase provideGetTimerFlowUseCase(CoroutineDispatcher dispatcher,
            TrueTimeDataSource timer) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetTimerFlowUseCase(dispatcher, timer));
    }

    @Override
    public GetTimerFlowUseCase get() {
        // Both providers are consulted anew on each call.
        return provideGetTimerFlowUseCase(dispatcherProvider.get(), timerProvider.get());
    }
}
