package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.L_2;
import ride.usecase.ReservationCancelUseCase;

/**
 * Builds ReservationCancelUseCase from the L_2 value and an OrderRepository, both resolved only
 * when get() runs.
 */
public final class ReservationCancelUseCaseFactory implements Factory<ReservationCancelUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<OrderRepository> reservationRepository;

  public ReservationCancelUseCaseFactory(Provider<L_2> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
  }

  public static ReservationCancelUseCaseFactory create(Provider<L_2> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    return new ReservationCancelUseCaseFactory(dispatcher, reservationRepository);
  }

  /**
   * Static path for direct calls. UseCaseModule must not return null, or this throws
   * NullPointerException.
   */
  public static ReservationCancelUseCase provideReservationCancelUseCase(
      L_2 dispatcher, OrderRepository reservationRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReservationCancelUseCase(dispatcher, reservationRepository));
  }

  @Override
  public ReservationCancelUseCase get() {
    return provideReservationCancelUseCase(dispatcher.get(), reservationRepository.get());
  }
}
