/*
 * Builds ReservationAcceptUseCase from a dispatcher, an OrderRepository and a DriverRepositoryImpl
 * through UseCaseModule.provideReservationAcceptUseCase. It needs the driver repository on top of
 * the order repository that the cancel and confirm factories take.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.ReservationAcceptUseCase;

public final class ReservationAcceptUseCaseFactory implements Factory<ReservationAcceptUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named reservationRepository but typed to OrderRepository.
   */
  private final Provider<OrderRepository> reservationRepository;

  private final Provider<DriverRepositoryImpl> repository;

  public ReservationAcceptUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository,
      Provider<DriverRepositoryImpl> repository) {
    this.dispatcher = dispatcher;
    this.reservationRepository = reservationRepository;
    this.repository = repository;
  }

  public static ReservationAcceptUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> reservationRepository,
      Provider<DriverRepositoryImpl> repository) {
    return new ReservationAcceptUseCaseFactory(dispatcher, reservationRepository, repository);
  }

  public static ReservationAcceptUseCase provideReservationAcceptUseCase(
      CoroutineDispatcher dispatcher, OrderRepository reservationRepository,
      DriverRepositoryImpl repository) {
    // The order repository comes before the driver repository in the module call; the types
    // differ, so a swap would fail to compile. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReservationAcceptUseCase(dispatcher, reservationRepository, repository));
  }

  @Override
  public ReservationAcceptUseCase get() {
    // Resolves all three providers on each call, left to right.
    return provideReservationAcceptUseCase(dispatcher.get(), reservationRepository.get(), repository.get());
  }
}
