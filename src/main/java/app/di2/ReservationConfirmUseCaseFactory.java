/*
 * Provides ReservationConfirmUseCase by passing a dispatcher and an OrderRepository to
 * UseCaseModule.provideReservationConfirmUseCase and rejecting a null result.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.ReservationConfirmUseCase;

/**
 * Builds ReservationConfirmUseCase from the CoroutineDispatcher value and an OrderRepository. Neither is resolved
 * until get() runs.
 */
public final class ReservationConfirmUseCaseFactory implements Factory<ReservationConfirmUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named reservationRepository but typed to OrderRepository.
   */
  private final Provider<OrderRepository> reservationRepository;

  public ReservationConfirmUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
  }

  /**
   * Makes a new factory on each call; the factory stores only the two providers.
   */
  public static ReservationConfirmUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository) {
    return new ReservationConfirmUseCaseFactory(dispatcher, reservationRepository);
  }

  public static ReservationConfirmUseCase provideReservationConfirmUseCase(
      CoroutineDispatcher dispatcher, OrderRepository reservationRepository) {
    // A null from the module becomes a NullPointerException. The static form lets callers that
    // already hold both values skip the providers.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReservationConfirmUseCase(dispatcher, reservationRepository));
  }

  @Override
  public ReservationConfirmUseCase get() {
    // Nothing is cached, so each call resolves both providers and asks the module again.
    return provideReservationConfirmUseCase(dispatcher.get(), reservationRepository.get());
  }
}
