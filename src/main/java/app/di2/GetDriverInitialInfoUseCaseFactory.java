/*
 * Supplies a GetDriverInitialInfoUseCase assembled by UseCaseModule from five inputs: a
 * dispatcher, a DriverRepositoryImpl, a DeliveryRepository, a DriverApiImpl and an
 * OrderRepository. get() resolves all five providers in that order on each call and hands them to
 * provideGetDriverInitialInfoUseCase, which wraps the module call in a null check. Nothing is
 * cached here, so each call builds the use case again unless the module or the providers reuse
 * instances.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetDriverInitialInfoUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDriverInitialInfoUseCaseFactory implements Factory<GetDriverInitialInfoUseCase> {

    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;
    /**
     * Named routeRepository but typed DeliveryRepository, and it is the third module argument.
     */
    private final Provider<DeliveryRepository> routeRepository;
    /**
     * Named settingsRepository but holds a DriverApiImpl provider, which is the fourth module
     * argument.
     */
    private final Provider<DriverApiImpl> settingsRepository;
    /**
     * Holds an OrderRepository provider under the name driverInfoProvider, and the constructor
     * parameter adds a second Provider suffix to that name.
     */
    private final Provider<OrderRepository> driverInfoProvider;

    /**
     * The five parameter types all differ, so a misordered call fails to compile rather than
     * wiring the wrong dependency.
     */
    public GetDriverInitialInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
                                              Provider<DriverRepositoryImpl> repositoryProvider, Provider<DeliveryRepository> routeRepositoryProvider,
                                              Provider<DriverApiImpl> settingsRepositoryProvider, Provider<OrderRepository> driverInfoProviderProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
        this.routeRepository = routeRepositoryProvider;
        this.settingsRepository = settingsRepositoryProvider;
        this.driverInfoProvider = driverInfoProviderProvider;
    }

    public static GetDriverInitialInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
                                                            Provider<DriverRepositoryImpl> repositoryProvider,
                                                            Provider<DeliveryRepository> routeRepositoryProvider,
                                                            Provider<DriverApiImpl> settingsRepositoryProvider,
                                                            Provider<OrderRepository> driverInfoProviderProvider) {
        return new GetDriverInitialInfoUseCaseFactory(dispatcherProvider, repositoryProvider, routeRepositoryProvider, settingsRepositoryProvider, driverInfoProviderProvider);
    }

    public static GetDriverInitialInfoUseCase provideGetDriverInitialInfoUseCase(CoroutineDispatcher dispatcher,
                                                                                 DriverRepositoryImpl repository,
                                                                                 DeliveryRepository routeRepository,
                                                                                 DriverApiImpl settingsRepository,
                                                                                 OrderRepository driverInfoProvider) {
        // Throws NullPointerException when the module returns null, so a non-null use case is the
        // only normal outcome.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDriverInitialInfoUseCase(dispatcher, repository, routeRepository, settingsRepository, driverInfoProvider));
    }

    @Override
    public GetDriverInitialInfoUseCase get() {
        // Resolves each provider once per call, left to right. If one throws, the later providers
        // are not resolved and no use case is built.
        return provideGetDriverInitialInfoUseCase(dispatcher.get(), repository.get(),
                routeRepository.get(), settingsRepository.get(), driverInfoProvider.get());
    }
}
