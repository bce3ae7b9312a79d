/*
 * Builds a MyDestinationStatusFlowUseCase for Dagger from a CoroutineDispatcher and a
 * DriverRepositoryImpl. get() reads both providers and passes them to the static provide method,
 * which forwards them to UseCaseModule and rejects a null result. The factory stores only the
 * providers, so each get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.MyDestinationStatusFlowUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MyDestinationStatusFlowUseCaseFactory implements Factory<MyDestinationStatusFlowUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DriverRepositoryImpl passed second.
     */
    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public MyDestinationStatusFlowUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.driverRepositoryProvider = provider2;
    }

    public static MyDestinationStatusFlowUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        return new MyDestinationStatusFlowUseCaseFactory(provider, provider2);
    }

    /**
     * Can be called directly with both arguments at hand, skipping the providers. A null from the
     * module throws NullPointerException.
     */
    public static MyDestinationStatusFlowUseCase providesMyDestinationStatusFlowUseCase(
            CoroutineDispatcher coroutineDispatcher,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesMyDestinationStatusFlowUseCase(
                        coroutineDispatcher,
                        driverRepositoryImpl));
    }

    @Override
    public MyDestinationStatusFlowUseCase get() {
        return providesMyDestinationStatusFlowUseCase(this.dispatcherProvider.get(),
                this.driverRepositoryProvider.get());
    }
}
