/*
 * Builds a GetDriverStatusUseCase for Dagger from a CoroutineDispatcher, a DriverApiImpl and a
 * DriverRepositoryImpl. get() reads the three providers in that order and passes the values to the
 * static provide method, which forwards them to UseCaseModule and rejects a null result. The
 * factory keeps no instance, so each get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import driver.usecase.GetDriverStatusUseCase;

public final class GetDriverStatusUseCaseFactory implements Factory<GetDriverStatusUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DriverApiImpl that goes second to the module.
     */
    private final Provider<DriverApiImpl> driverStatusRepositoryProvider;

    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public GetDriverStatusUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverApiImpl> provider2,
            Provider<DriverRepositoryImpl> provider3) {
        this.dispatcherProvider = provider;
        this.driverStatusRepositoryProvider = provider2;
        this.driverRepositoryProvider = provider3;
    }

    public static GetDriverStatusUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverApiImpl> provider2,
            Provider<DriverRepositoryImpl> provider3) {
        return new GetDriverStatusUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * The second parameter is a DriverApiImpl and the third a DriverRepositoryImpl; their types
     * differ, so swapping them fails to compile. A null from the module throws
     * NullPointerException.
     */
    public static GetDriverStatusUseCase providesGetDriverStatusUseCase(
            CoroutineDispatcher coroutineDispatcher,
            DriverApiImpl driverRepositoryImpl,
            DriverRepositoryImpl driverRepositoryImpl2) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverStatusUseCase(
                        coroutineDispatcher, driverRepositoryImpl, driverRepositoryImpl2));
    }

    @Override
    public GetDriverStatusUseCase get() {
        return providesGetDriverStatusUseCase(this.dispatcherProvider.get(),
                this.driverStatusRepositoryProvider.get(), this.driverRepositoryProvider.get());
    }
}
