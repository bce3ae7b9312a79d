package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.CheckPinRegisterUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Supplies CheckPinRegisterUseCase through UseCaseModule from L_2 and a DriverRepositoryImpl. No
 * instance is held, so each get() goes back to the module.
 */
public final class CheckPinRegisterUseCaseFactory implements Factory<CheckPinRegisterUseCase> {
    private final Provider<L_2> dispatcherProvider;

    private final Provider<DriverRepositoryImpl> pinRepositoryProvider;

    /**
     * Providers are kept as passed. A null one fails only once get() resolves it.
     */
    public CheckPinRegisterUseCaseFactory(Provider<L_2> dispatcherProvider,
            Provider<DriverRepositoryImpl> pinRepositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.pinRepositoryProvider = pinRepositoryProvider;
    }

    public static CheckPinRegisterUseCaseFactory create(
            Provider<L_2> dispatcherProvider,
            Provider<DriverRepositoryImpl> pinRepositoryProvider) {
        return new CheckPinRegisterUseCaseFactory(dispatcherProvider, pinRepositoryProvider);
    }

    public static CheckPinRegisterUseCase providesCheckPinRegisterUseCase(L_2 dispatcher,
            DriverRepositoryImpl pinRepository) {
        // Fails with NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckPinRegisterUseCase(dispatcher, pinRepository));
    }

    @Override
    public CheckPinRegisterUseCase get() {
        // Resolves both providers anew on every call.
        return providesCheckPinRegisterUseCase(dispatcherProvider.get(), pinRepositoryProvider.get());
    }
}
