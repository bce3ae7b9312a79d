package app.di2;

import app.bank.display.AppResources;
import app.delivery.GetDeliverySupportInfoUseCase;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Supplies GetDeliverySupportInfoUseCase by passing a dispatcher, DriverRepositoryImpl and
 * AppResources to UseCaseModule. Nothing is cached, so every get() reruns the module method.
 */
public final class ProvideDeliverySupportInfoUseCaseFactory implements Factory<GetDeliverySupportInfoUseCase> {
    private final Provider<L_2> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;
    private final Provider<AppResources> mapper;

    public ProvideDeliverySupportInfoUseCaseFactory(
            Provider<L_2> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<AppResources> mapperProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
        this.mapper = mapperProvider;
    }

    public static ProvideDeliverySupportInfoUseCaseFactory create(
            Provider<L_2> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<AppResources> mapperProvider) {
        return new ProvideDeliverySupportInfoUseCaseFactory(dispatcherProvider, repositoryProvider, mapperProvider);
    }

    /**
     * Static entry point that needs no providers. A null from the module throws
     * NullPointerException here, so callers never receive null.
     */
    public static GetDeliverySupportInfoUseCase provideGetDeliverySupportInfoUseCase(
            L_2 dispatcher,
            DriverRepositoryImpl repository,
            AppResources mapper) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDeliverySupportInfoUseCase(dispatcher, repository, mapper));
    }

    @Override
    public GetDeliverySupportInfoUseCase get(){
        // Providers are resolved in argument order on each call.
        return provideGetDeliverySupportInfoUseCase(dispatcher.get(), repository.get(), mapper.get());
    }
}
