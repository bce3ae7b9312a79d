/*
 * Supplies a RoutePolyLineUseCase through UseCaseModule from a dispatcher and a
 * DeliveryRepository. get() fetches both on each call, and the static method rejects a null module
 * result.
 */
package app.di2;

import app.delivery.RoutePolyLineUseCase;
import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetTargetRouteUseCaseFactory implements Factory<RoutePolyLineUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Typed DeliveryRepository, the same type GetDriverInitialInfoUseCaseFactory takes as its
     * routeRepository input.
     */
    private final Provider<DeliveryRepository> routeRepository;

    public GetTargetRouteUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<DeliveryRepository> routeRepositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.routeRepository = routeRepositoryProvider;
    }

    public static GetTargetRouteUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<DeliveryRepository> routeRepositoryProvider) {
        return new GetTargetRouteUseCaseFactory(dispatcherProvider, routeRepositoryProvider);
    }

    /**
     * The name mentions a target route while the return type is RoutePolyLineUseCase. The call
     * goes to the module method of the same name as this one.
     */
    public static RoutePolyLineUseCase providesGetTargetRouteUseCase(CoroutineDispatcher dispatcher, DeliveryRepository routeRepository) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetTargetRouteUseCase(dispatcher, routeRepository));
    }

    @Override
    public RoutePolyLineUseCase get() {
        return providesGetTargetRouteUseCase(dispatcher.get(), routeRepository.get());
    }
}
