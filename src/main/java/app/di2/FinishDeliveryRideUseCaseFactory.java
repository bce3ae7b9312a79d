/*
 * Produces a FinishDeliveryRideUseCase from a CoroutineDispatcher, a DeliveryRepository, a
 * DriverRepositoryImpl and a DriverEventLogger. get() resolves the four providers in declared
 * order and routes them through the static method, which calls
 * UseCaseModule.provideFinishDeliveryRideUseCase and rejects a null result. Each get() builds
 * through the module again and does not reuse an earlier result.
 */
package app.di2;

import app.delivery.FinishDeliveryRideUseCase;
import app.driver.repository.DeliveryRepository;
import app.driver.repository.DriverRepositoryImpl;
import app.telemetry.DriverEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class FinishDeliveryRideUseCaseFactory implements Factory<FinishDeliveryRideUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * The two repository providers have different types, DeliveryRepository here and
   * DriverRepositoryImpl below, so the compiler catches a swap between them.
   */
  private final Provider<DeliveryRepository> rideRepository;

  private final Provider<DriverRepositoryImpl> repository;

  /**
   * Supplies the DriverEventLogger that the module receives as its fourth argument.
   */
  private final Provider<DriverEventLogger> deliveryHelper;

  public FinishDeliveryRideUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> rideRepository, Provider<DriverRepositoryImpl> repository,
      Provider<DriverEventLogger> deliveryHelper) {
    this.scope = scope;
    this.rideRepository = rideRepository;
    this.repository = repository;
    this.deliveryHelper = deliveryHelper;
  }

  @Override
  public FinishDeliveryRideUseCase get() {
    // Every provider is queried on every call, so the dependencies passed to the module follow
    // each provider's own scoping.
    return provideFinishDeliveryRideUseCase(scope.get(), rideRepository.get(), repository.get(), deliveryHelper.get());
  }

  public static FinishDeliveryRideUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> rideRepository, Provider<DriverRepositoryImpl> repository,
      Provider<DriverEventLogger> deliveryHelper) {
    return new FinishDeliveryRideUseCaseFactory(scope, rideRepository, repository, deliveryHelper);
  }

  public static FinishDeliveryRideUseCase provideFinishDeliveryRideUseCase(
      CoroutineDispatcher scope, DeliveryRepository rideRepository, DriverRepositoryImpl repository,
      DriverEventLogger deliveryHelper) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFinishDeliveryRideUseCase(scope, rideRepository, repository, deliveryHelper));
  }
}
