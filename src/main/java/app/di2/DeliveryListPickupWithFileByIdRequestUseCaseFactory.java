/*
 * Produces the pickup-with-file-by-id delivery use case by passing a CoroutineDispatcher and a
 * DeliveryRepository to UseCaseModule's provide method. Each input is fetched from its provider at
 * get() time, and the module method must return non-null.
 */
package app.di2;

import app.delivery.confirm.DeliveryListPickupWithFileByIdUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DeliveryRepository;

public final class DeliveryListPickupWithFileByIdRequestUseCaseFactory implements Factory<DeliveryListPickupWithFileByIdUseCase> {
  /**
   * The field called scope carries the CoroutineDispatcher that becomes the module method's first
   * argument.
   */
  private final Provider<CoroutineDispatcher> scope;

  private final Provider<DeliveryRepository> repository;

  public DeliveryListPickupWithFileByIdRequestUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static DeliveryListPickupWithFileByIdRequestUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<DeliveryRepository> repository) {
    return new DeliveryListPickupWithFileByIdRequestUseCaseFactory(scope, repository);
  }

  public static DeliveryListPickupWithFileByIdUseCase provideDeliveryListPickupWithFileByIdRequestUseCase(
      CoroutineDispatcher scope, DeliveryRepository repository) {
    // Throws NullPointerException if the module returns null, so get() never yields a null use
    // case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeliveryListPickupWithFileByIdRequestUseCase(scope, repository));
  }

  @Override
  public DeliveryListPickupWithFileByIdUseCase get() {
    // No result is cached; a second call builds another use case from freshly resolved inputs.
    return provideDeliveryListPickupWithFileByIdRequestUseCase(scope.get(), repository.get());
  }
}
