/*
 * Builds a GetDriverDocumentUseCase2 for Dagger from a CoroutineDispatcher and a
 * DriverRepositoryImpl. get() reads both providers and passes them to the static provide method,
 * which forwards to UseCaseModule.providesGetDriverDocumentUseCase. Nothing is cached, so each
 * get() reads both providers and calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.GetDriverDocumentUseCase2;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDriverDocumentUseCaseFactory implements Factory<GetDriverDocumentUseCase2> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

    public GetDriverDocumentUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.driverRepositoryProvider = provider2;
    }

    public static GetDriverDocumentUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        return new GetDriverDocumentUseCaseFactory(provider, provider2);
    }

    /**
     * The method name drops the "2" of the returned type GetDriverDocumentUseCase2; injection
     * matches on that type. A null from the module throws NullPointerException.
     */
    public static GetDriverDocumentUseCase2 providesGetDriverDocumentUseCase(
            CoroutineDispatcher coroutineDispatcher,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverDocumentUseCase(
                        coroutineDispatcher,
                        driverRepositoryImpl));
    }

    @Override
    public GetDriverDocumentUseCase2 get() {
        return providesGetDriverDocumentUseCase(this.dispatcherProvider.get(),
                this.driverRepositoryProvider.get());
    }
}
