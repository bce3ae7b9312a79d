/*
 * Creates the mold pickup-with-file request use case for injection. get() resolves the dispatcher
 * and the DeliveryRepository. The static provide method then forwards them to UseCaseModule and
 * fails fast on a null return.
 */
package app.di2;

import app.delivery.confirm.DeliveryMoldPickupWithFileRequestUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DeliveryRepository;

public final class DeliveryMoldPickupWithFileRequestUseCaseFactory implements Factory<DeliveryMoldPickupWithFileRequestUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * This factory shares its repository type with the list pickup factory, so only the module
   * method called tells the two use cases apart.
   */
  private final Provider<DeliveryRepository> repository;

  public DeliveryMoldPickupWithFileRequestUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static DeliveryMoldPickupWithFileRequestUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<DeliveryRepository> repository) {
    return new DeliveryMoldPickupWithFileRequestUseCaseFactory(scope, repository);
  }

  /**
   * Can be called directly with already resolved arguments, bypassing the providers entirely.
   */
  public static DeliveryMoldPickupWithFileRequestUseCase provideDeliveryMoldPickupWithFileRequestUseCase(
      CoroutineDispatcher scope, DeliveryRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeliveryMoldPickupWithFileRequestUseCase(scope, repository));
  }

  @Override
  public DeliveryMoldPickupWithFileRequestUseCase get() {
    return provideDeliveryMoldPickupWithFileRequestUseCase(scope.get(), repository.get());
  }
}
