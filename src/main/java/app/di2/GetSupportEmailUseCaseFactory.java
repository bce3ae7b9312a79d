/*
 * Supplies a SupportEmailUseCase built by UseCaseModule from a dispatcher, a DriverRepositoryImpl
 * and AppResources. get() resolves the three providers each time and passes them through
 * providesGetSupportEmailUseCase, which throws if the module yields null. The same three input
 * types, in the same order, feed ProvideDeliverySupportInfoUseCaseFactory.
 */
package app.di2;

import app.bank.display.AppResources;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.SupportEmailUseCase;

public final class GetSupportEmailUseCaseFactory implements Factory<SupportEmailUseCase> {

    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;
    /**
     * Named mapper but typed AppResources, and it is passed to the module as its third argument.
     */
    private final Provider<AppResources> mapper;

    public GetSupportEmailUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<AppResources> mapperProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
        this.mapper = mapperProvider;
    }

    public static GetSupportEmailUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<AppResources> mapperProvider) {

        return new GetSupportEmailUseCaseFactory(dispatcherProvider, repositoryProvider, mapperProvider);
    }

    public static SupportEmailUseCase providesGetSupportEmailUseCase(
            CoroutineDispatcher dispatcher,
            DriverRepositoryImpl repository,
            AppResources mapper) {
        // A null from the module turns into a NullPointerException here rather than a null use
        // case.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetSupportEmailUseCase(dispatcher, repository, mapper));
    }

    @Override
    public SupportEmailUseCase get() {
        // The order is dispatcher, repository, then resources. Each provider is asked anew, so
        // this class shares no value between calls.
        return providesGetSupportEmailUseCase(dispatcher.get(), repository.get(), mapper.get());
    }
}
