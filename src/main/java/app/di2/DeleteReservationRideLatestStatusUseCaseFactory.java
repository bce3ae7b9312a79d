/*
 * Produces DeleteReservationRideLatestStatusUseCase through UseCaseModule, pulling the dispatcher
 * and the order repository from their providers when get() runs rather than at construction. The
 * static provide method does the same work for callers that already hold both values. A null
 * module result is turned into an exception.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.DeleteReservationRideLatestStatusUseCase;

/**
 * Builds DeleteReservationRideLatestStatusUseCase from the CoroutineDispatcher value and an OrderRepository. The
 * graph must supply OrderRepository by that type, whatever the field is called.
 */
public final class DeleteReservationRideLatestStatusUseCaseFactory implements Factory<DeleteReservationRideLatestStatusUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<OrderRepository> reservationRepository;

  public DeleteReservationRideLatestStatusUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
  }

  public static DeleteReservationRideLatestStatusUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<OrderRepository> reservationRepository) {
    return new DeleteReservationRideLatestStatusUseCaseFactory(dispatcher, reservationRepository);
  }

  public static DeleteReservationRideLatestStatusUseCase provideDeleteReservationRideLatestStatusUseCase(
      CoroutineDispatcher dispatcher, OrderRepository reservationRepository) {
    // If UseCaseModule returns null, checkNotNullFromProvides throws NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteReservationRideLatestStatusUseCase(dispatcher, reservationRepository));
  }

  @Override
  public DeleteReservationRideLatestStatusUseCase get() {
    // dispatcher.get() runs before reservationRepository.get(), so a failure in the dispatcher
    // binding stops the repository from being resolved.
    return provideDeleteReservationRideLatestStatusUseCase(dispatcher.get(), reservationRepository.get());
  }
}
