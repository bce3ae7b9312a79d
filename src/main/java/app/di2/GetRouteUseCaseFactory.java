/*
 * Builds a GetRouteUseCase from a CoroutineDispatcher and an OrderRepository by calling
 * UseCaseModule.providesGetRouteUseCase. Each get() resolves both providers again.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.GetRouteUseCase;

public final class GetRouteUseCaseFactory implements Factory<GetRouteUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * An OrderRepository provider, passed to the module as its second argument.
   */
  private final Provider<OrderRepository> routeSource;

  public GetRouteUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> routeSource) {
    this.scope = scope;
    this.routeSource = routeSource;
  }

  @Override
  public GetRouteUseCase get() {
    // Goes through the static method so that the null check always applies.
    return providesGetRouteUseCase(scope.get(), routeSource.get());
  }

  public static GetRouteUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> routeSource) {
    return new GetRouteUseCaseFactory(scope, routeSource);
  }

  public static GetRouteUseCase providesGetRouteUseCase(CoroutineDispatcher scope,
      OrderRepository routeSource) {
    // A null module result causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetRouteUseCase(scope, routeSource));
  }
}
