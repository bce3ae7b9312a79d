/*
 * Creates the reservation job count use case from a dispatcher, an OrderRepository and a
 * DriverRepositoryImpl. Construction only records the providers. get() resolves each in turn and
 * delegates to UseCaseModule.providesGetReservationJobCountUseCase, returning its non-null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import ride.usecase.ReservationJobCount;

public final class GetReservationJobCountUseCaseFactory implements Factory<ReservationJobCount> {
  private final Provider<CoroutineDispatcher> scope;

  private final Provider<OrderRepository> rideRepository;

  /**
   * Shares both repository types with the finish-ride factory, so the two use cases draw on the
   * same bindings.
   */
  private final Provider<DriverRepositoryImpl> driverRepository;

  public GetReservationJobCountUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository,
      Provider<DriverRepositoryImpl> driverRepository) {
    this.scope = scope;
    this.rideRepository = rideRepository;
    this.driverRepository = driverRepository;
  }

  public static GetReservationJobCountUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository,
      Provider<DriverRepositoryImpl> driverRepository) {
    return new GetReservationJobCountUseCaseFactory(scope, rideRepository, driverRepository);
  }

  /**
   * Static entry point for callers that hold resolved values; it skips the providers but keeps the
   * null check.
   */
  public static ReservationJobCount providesGetReservationJobCountUseCase(CoroutineDispatcher scope,
      OrderRepository rideRepository, DriverRepositoryImpl driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetReservationJobCountUseCase(scope, rideRepository, driverRepository));
  }

  @Override
  public ReservationJobCount get() {
    // Resolution order matches parameter order: dispatcher, ride repository, driver repository.
    return providesGetReservationJobCountUseCase(scope.get(), rideRepository.get(), driverRepository.get());
  }
}
