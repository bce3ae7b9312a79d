/*
 * Supplies a GetDeliverySupportInfoUseCase built by UseCaseModule from a dispatcher, a
 * DriverRepositoryImpl and AppResources, the same inputs in the same order as
 * GetSupportEmailUseCaseFactory. get() resolves the three providers per call and forwards them to
 * provideGetDeliverySupportInfoUseCase, whose null check keeps a null from reaching callers.
 */
package app.di2;

import app.bank.display.AppResources;
import app.delivery.GetDeliverySupportInfoUseCase;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ProvideDeliverySupportInfoUseCaseFactory implements Factory<GetDeliverySupportInfoUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;
    /**
     * Named mapper though typed AppResources, and it is the third module argument.
     */
    private final Provider<AppResources> mapper;

    public ProvideDeliverySupportInfoUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<AppResources> mapperProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
        this.mapper = mapperProvider;
    }

    /**
     * Returns a new factory on each call. Unlike RegionDataToDomainMapperFactory.create(), no
     * shared instance is kept.
     */
    public static ProvideDeliverySupportInfoUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<AppResources> mapperProvider) {
        return new ProvideDeliverySupportInfoUseCaseFactory(dispatcherProvider, repositoryProvider, mapperProvider);
    }

    public static GetDeliverySupportInfoUseCase provideGetDeliverySupportInfoUseCase(
            CoroutineDispatcher dispatcher,
            DriverRepositoryImpl repository,
            AppResources mapper) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDeliverySupportInfoUseCase(dispatcher, repository, mapper));
    }

    @Override
    public GetDeliverySupportInfoUseCase get(){
        // Each call resolves the providers anew and reaches the module again.
        return provideGetDeliverySupportInfoUseCase(dispatcher.get(), repository.get(), mapper.get());
    }
}
