/*
 * Each get() call obtains a dispatcher and a DeliveryRepository from the two stored providers and
 * returns whatever the module builds from them. The result is null-checked first, and a null
 * result throws NullPointerException. create() wraps the same two providers that the constructor
 * takes and adds nothing more.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.GetAvailableDeliveryFailReasonTypeUseCase;

/**
 * Supplies GetAvailableDeliveryFailReasonTypeUseCase from a CoroutineDispatcher and the delivery repository
 * through UseCaseModule.INSTANCE.
 */
public final class GetAvailableDeliveryFailReasonTypeUseCaseFactory implements Factory<GetAvailableDeliveryFailReasonTypeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * deliveryRepository is a DeliveryRepository provider, the same type that the drop-off,
   * parcel-item and delivery-lookup factories take.
   */
  private final Provider<DeliveryRepository> deliveryRepository;

  public GetAvailableDeliveryFailReasonTypeUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                                          Provider<DeliveryRepository> deliveryRepository) {
    this.dispatcher = dispatcher;
    this.deliveryRepository = deliveryRepository;
  }

  @Override
  public GetAvailableDeliveryFailReasonTypeUseCase get() {
    return providesGetAvailableDeliveryFailReasonTypeUseCase(dispatcher.get(), deliveryRepository.get());
  }

  public static GetAvailableDeliveryFailReasonTypeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> deliveryRepository) {
    return new GetAvailableDeliveryFailReasonTypeUseCaseFactory(dispatcher, deliveryRepository);
  }

  /**
   * This method can be called without providers by code that already holds a dispatcher and a
   * repository. It still applies the same null check to the module's result.
   */
  public static GetAvailableDeliveryFailReasonTypeUseCase providesGetAvailableDeliveryFailReasonTypeUseCase(
      CoroutineDispatcher dispatcher, DeliveryRepository deliveryRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetAvailableDeliveryFailReasonTypeUseCase(dispatcher, deliveryRepository));
  }
}
