package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.L_2;
import ride.usecase.DeleteReservationRideLatestStatusUseCase;

/**
 * Builds DeleteReservationRideLatestStatusUseCase from the L_2 value and an OrderRepository. The
 * graph must supply OrderRepository by that type, whatever the field is called.
 */
public final class DeleteReservationRideLatestStatusUseCaseFactory implements Factory<DeleteReservationRideLatestStatusUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<OrderRepository> reservationRepository;

  public DeleteReservationRideLatestStatusUseCaseFactory(Provider<L_2> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
  }

  public static DeleteReservationRideLatestStatusUseCaseFactory create(
      Provider<L_2> dispatcher, Provider<OrderRepository> reservationRepository) {
    return new DeleteReservationRideLatestStatusUseCaseFactory(dispatcher, reservationRepository);
  }

  /**
   * Static route for callers that already hold both values. A null result from the module is
   * rejected with NullPointerException.
   */
  public static DeleteReservationRideLatestStatusUseCase provideDeleteReservationRideLatestStatusUseCase(
      L_2 dispatcher, OrderRepository reservationRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteReservationRideLatestStatusUseCase(dispatcher, reservationRepository));
  }

  @Override
  public DeleteReservationRideLatestStatusUseCase get() {
    return provideDeleteReservationRideLatestStatusUseCase(dispatcher.get(), reservationRepository.get());
  }
}
