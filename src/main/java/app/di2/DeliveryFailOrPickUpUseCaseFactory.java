/*
 * Builds DeliveryFailOrPickUpUseCase by combining two other use cases,
 * DeliveryListPickupWithFileByIdUseCase and DeliveryListFailUseCase, with the dispatcher through
 * UseCaseModule. Its inputs are use cases rather than repositories, so each get() needs both of
 * those use cases to be obtainable from the graph.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.delivery.confirm.DeliveryFailOrPickUpUseCase;
import app.delivery.confirm.DeliveryListFailUseCase;
import app.delivery.confirm.DeliveryListPickupWithFileByIdUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeliveryFailOrPickUpUseCaseFactory implements Factory<DeliveryFailOrPickUpUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named deliveryRepository, but typed as a provider of DeliveryListPickupWithFileByIdUseCase.
   */
  private final Provider<DeliveryListPickupWithFileByIdUseCase> deliveryRepository;

  /**
   * Named failureRepository, but typed as a provider of DeliveryListFailUseCase.
   */
  private final Provider<DeliveryListFailUseCase> failureRepository;

  public DeliveryFailOrPickUpUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryListPickupWithFileByIdUseCase> deliveryRepository,
      Provider<DeliveryListFailUseCase> failureRepository) {
    this.dispatcher = dispatcher;
    this.deliveryRepository = deliveryRepository;
    this.failureRepository = failureRepository;
  }

  public static DeliveryFailOrPickUpUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryListPickupWithFileByIdUseCase> deliveryRepository,
      Provider<DeliveryListFailUseCase> failureRepository) {
    return new DeliveryFailOrPickUpUseCaseFactory(dispatcher, deliveryRepository, failureRepository);
  }

  public static DeliveryFailOrPickUpUseCase provideDeliveryFailOrPickUpUseCase(
      CoroutineDispatcher dispatcher, DeliveryListPickupWithFileByIdUseCase deliveryRepository,
      DeliveryListFailUseCase failureRepository) {
    // Arguments reach the module in the order dispatcher, pickup use case, fail use case. The two
    // use-case types differ, so swapping them would not compile.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeliveryFailOrPickUpUseCase(dispatcher, deliveryRepository, failureRepository));
  }

  @Override
  public DeliveryFailOrPickUpUseCase get() {
    return provideDeliveryFailOrPickUpUseCase(dispatcher.get(), deliveryRepository.get(), failureRepository.get());
  }
}
