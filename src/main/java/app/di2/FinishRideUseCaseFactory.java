/*
 * Creates the finish-ride use case from three dependencies: a dispatcher, an OrderRepository and a
 * DriverRepositoryImpl. get() resolves them in that order and passes them to
 * UseCaseModule.providesFinishRideUseCase. A null result is rejected with NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import ride.usecase.FinishRideUseCase;

public final class FinishRideUseCaseFactory implements Factory<FinishRideUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Ride data comes through this OrderRepository provider, which is separate from the driver
   * repository held below.
   */
  private final Provider<OrderRepository> rideRepository;

  private final Provider<DriverRepositoryImpl> driverRepository;

  public FinishRideUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository,
      Provider<DriverRepositoryImpl> driverRepository) {
    this.scope = scope;
    this.rideRepository = rideRepository;
    this.driverRepository = driverRepository;
  }

  public static FinishRideUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository,
      Provider<DriverRepositoryImpl> driverRepository) {
    return new FinishRideUseCaseFactory(scope, rideRepository, driverRepository);
  }

  /**
   * The two repository parameters have different types, so, unlike in the interceptor-based
   * factories, a swapped argument fails to compile.
   */
  public static FinishRideUseCase providesFinishRideUseCase(CoroutineDispatcher scope,
      OrderRepository rideRepository, DriverRepositoryImpl driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesFinishRideUseCase(scope, rideRepository, driverRepository));
  }

  @Override
  public FinishRideUseCase get() {
    // Runs the module method afresh every time.
    return providesFinishRideUseCase(scope.get(), rideRepository.get(), driverRepository.get());
  }
}
