/*
 * Supplies a RideLatestStatus built by UseCaseModule from a coroutine dispatcher and an
 * OrderRepository. get() resolves both providers each time it is called and passes them through
 * the static provide method. That method throws if the module returns null.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.RideLatestStatus;

public final class GetRideByReservationRideLatestStatusUseCaseFactory implements Factory<RideLatestStatus> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  /**
   * Takes the providers unresolved; resolution waits for get().
   */
  public GetRideByReservationRideLatestStatusUseCaseFactory(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RideLatestStatus get() {
    // No caching here: repeated calls run the module method again.
    return provideGetRideByReservationRideLatestStatusUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Builds a new factory per call around the given providers.
   */
  public static GetRideByReservationRideLatestStatusUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    return new GetRideByReservationRideLatestStatusUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static RideLatestStatus provideGetRideByReservationRideLatestStatusUseCase(
      CoroutineDispatcher dispatcher, OrderRepository repository) {
    // Null results are rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetRideByReservationRideLatestStatusUseCase(dispatcher, repository));
  }
}
