/*
 * Creates a FinishDeliveryUseCase by resolving a CoroutineDispatcher, a DeliveryRepository and a
 * DriverEventLogger and passing them to UseCaseModule.provideFinishDeliveryUseCase. The static
 * method holds the null check, so get() and direct callers behave the same way.
 */
package app.di2;

import app.delivery.FinishDeliveryUseCase;
import app.driver.repository.DeliveryRepository;
import app.telemetry.DriverEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class FinishDeliveryUseCaseFactory implements Factory<FinishDeliveryUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  private final Provider<DeliveryRepository> deliveryRepository;

  /**
   * Provides the DriverEventLogger, which is passed to the module as its third argument.
   */
  private final Provider<DriverEventLogger> helper;

  public FinishDeliveryUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> deliveryRepository, Provider<DriverEventLogger> helper) {
    this.scope = scope;
    this.deliveryRepository = deliveryRepository;
    this.helper = helper;
  }

  @Override
  public FinishDeliveryUseCase get() {
    // Resolves the providers left to right on each call. No result is cached between calls.
    return provideFinishDeliveryUseCase(scope.get(), deliveryRepository.get(), helper.get());
  }

  public static FinishDeliveryUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> deliveryRepository, Provider<DriverEventLogger> helper) {
    return new FinishDeliveryUseCaseFactory(scope, deliveryRepository, helper);
  }

  public static FinishDeliveryUseCase provideFinishDeliveryUseCase(CoroutineDispatcher scope,
      DeliveryRepository deliveryRepository, DriverEventLogger helper) {
    // Throws a NullPointerException instead of returning null from the module.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFinishDeliveryUseCase(scope, deliveryRepository, helper));
  }
}
