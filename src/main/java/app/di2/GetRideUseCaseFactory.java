/*
 * Wires a GetRideUseCase from a coroutine dispatcher and an OrderRepository. Both are resolved
 * only in get(), and UseCaseModule does the construction through the static provide method.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.GetRideUseCase;

/**
 * Holds two providers and no other state.
 */
public final class GetRideUseCaseFactory implements Factory<GetRideUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  public GetRideUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRideUseCase get() {
    // Each call resolves both providers again, dispatcher first.
    return provideGetRideUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; each call yields a separate factory.
   */
  public static GetRideUseCaseFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    return new GetRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetRideUseCase provideGetRideUseCase(CoroutineDispatcher dispatcher,
      OrderRepository repository) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetRideUseCase(dispatcher, repository));
  }
}
