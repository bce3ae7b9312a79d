/*
 * Provides ReservationCancelUseCase through UseCaseModule.provideReservationCancelUseCase, with
 * the same two dependency types as ReservationConfirmUseCaseFactory and
 * DeleteReservationRideLatestStatusUseCaseFactory.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.ReservationCancelUseCase;

/**
 * Builds ReservationCancelUseCase from the CoroutineDispatcher value and an OrderRepository, both resolved only
 * when get() runs.
 */
public final class ReservationCancelUseCaseFactory implements Factory<ReservationCancelUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named reservationRepository but typed to OrderRepository, so it shares that binding with the
   * other reservation factories.
   */
  private final Provider<OrderRepository> reservationRepository;

  public ReservationCancelUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
  }

  public static ReservationCancelUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    return new ReservationCancelUseCaseFactory(dispatcher, reservationRepository);
  }

  public static ReservationCancelUseCase provideReservationCancelUseCase(
      CoroutineDispatcher dispatcher, OrderRepository reservationRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands back null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReservationCancelUseCase(dispatcher, reservationRepository));
  }

  @Override
  public ReservationCancelUseCase get() {
    // Runs the dispatcher provider before the repository provider; each call repeats both lookups
    // and the module call.
    return provideReservationCancelUseCase(dispatcher.get(), reservationRepository.get());
  }
}
