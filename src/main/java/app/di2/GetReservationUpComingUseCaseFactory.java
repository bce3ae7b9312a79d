/*
 * Provides a ReservationUpComing built by UseCaseModule from a coroutine dispatcher and an
 * OrderRepository. Both providers are resolved only when get() runs. Their values then go to the
 * static provide method, which rejects a null result.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.ReservationUpComing;

public final class GetReservationUpComingUseCaseFactory implements Factory<ReservationUpComing> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  /**
   * Stores the providers; nothing is resolved yet.
   */
  public GetReservationUpComingUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReservationUpComing get() {
    // Each call resolves both providers again and calls the module again.
    return provideGetReservationUpComingUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory on every call.
   */
  public static GetReservationUpComingUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    return new GetReservationUpComingUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static ReservationUpComing provideGetReservationUpComingUseCase(
      CoroutineDispatcher dispatcher, OrderRepository repository) {
    // A null from the module is reported as NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReservationUpComingUseCase(dispatcher, repository));
  }
}
