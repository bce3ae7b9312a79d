/*
 * Wires a CancelRideUseCase from a coroutine dispatcher and an OrderRepository, with UseCaseModule
 * doing the construction. get() resolves both providers on each call and routes them through
 * provideCancelRideUseCaseCase, which has the same name as the module method.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.CancelRideUseCase;

public final class CancelRideUseCaseFactory implements Factory<CancelRideUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  public CancelRideUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelRideUseCase get() {
    // Nothing is cached, so repeated get() calls run the module method each time.
    return provideCancelRideUseCaseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory per call, unlike the no-argument factories here, which share one
   * instance.
   */
  public static CancelRideUseCaseFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    return new CancelRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static CancelRideUseCase provideCancelRideUseCaseCase(CoroutineDispatcher dispatcher,
      OrderRepository repository) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCancelRideUseCaseCase(dispatcher, repository));
  }
}
