package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.L_2;
import ride.usecase.ReservationConfirmUseCase;

/**
 * Builds ReservationConfirmUseCase from the L_2 value and an OrderRepository. Neither is resolved
 * until get() runs.
 */
public final class ReservationConfirmUseCaseFactory implements Factory<ReservationConfirmUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<OrderRepository> reservationRepository;

  public ReservationConfirmUseCaseFactory(Provider<L_2> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
  }

  public static ReservationConfirmUseCaseFactory create(Provider<L_2> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    return new ReservationConfirmUseCaseFactory(dispatcher, reservationRepository);
  }

  /**
   * Static route for callers holding both values. A null from the module is turned into a
   * NullPointerException.
   */
  public static ReservationConfirmUseCase provideReservationConfirmUseCase(
      L_2 dispatcher, OrderRepository reservationRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReservationConfirmUseCase(dispatcher, reservationRepository));
  }

  @Override
  public ReservationConfirmUseCase get() {
    return provideReservationConfirmUseCase(dispatcher.get(), reservationRepository.get());
  }
}
