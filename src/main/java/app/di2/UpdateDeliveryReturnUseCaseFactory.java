/*
 * Creates an UpdateDeliveryListUseCase through UseCaseModule.providesUpdateDeliveryReturnUseCase.
 * It passes a dispatcher and a DeliveryRepository that get() resolves on every call, and a null
 * return becomes NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.delivery.UpdateDeliveryListUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DeliveryRepository;

public final class UpdateDeliveryReturnUseCaseFactory implements Factory<UpdateDeliveryListUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Takes the same DeliveryRepository binding as both pickup-with-file factories.
   */
  private final Provider<DeliveryRepository> repository;

  public UpdateDeliveryReturnUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static UpdateDeliveryReturnUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DeliveryRepository> repository) {
    return new UpdateDeliveryReturnUseCaseFactory(scope, repository);
  }

  /**
   * Takes resolved values, so it can be called without constructing the factory.
   */
  public static UpdateDeliveryListUseCase providesUpdateDeliveryReturnUseCase(
      CoroutineDispatcher scope, DeliveryRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateDeliveryReturnUseCase(scope, repository));
  }

  @Override
  public UpdateDeliveryListUseCase get() {
    // The dispatcher goes first and the repository second, as the provide method declares.
    return providesUpdateDeliveryReturnUseCase(scope.get(), repository.get());
  }
}
