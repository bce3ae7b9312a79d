/*
 * Supplies RejectRideUseCase instances made by UseCaseModule from a coroutine dispatcher and an
 * OrderRepository. The two providers are resolved only when get() runs. Their values then pass
 * through the static provide method, which rejects a null result.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.RejectRideUseCase;

public final class RejectRideUseCaseFactory implements Factory<RejectRideUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  /**
   * Stores the providers without resolving them.
   */
  public RejectRideUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RejectRideUseCase get() {
    // Every call resolves both providers again and runs the module method again.
    return providesRejectRideUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static RejectRideUseCaseFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    return new RejectRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static RejectRideUseCase providesRejectRideUseCase(CoroutineDispatcher dispatcher,
      OrderRepository repository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRejectRideUseCase(dispatcher, repository));
  }
}
