package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import usecase.GetAvailableDeliveryFailReasonTypeUseCase;

/**
 * Supplies GetAvailableDeliveryFailReasonTypeUseCase from an L_2 and the delivery repository
 * through UseCaseModule.INSTANCE.
 */
public final class GetAvailableDeliveryFailReasonTypeUseCaseFactory implements Factory<GetAvailableDeliveryFailReasonTypeUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DeliveryRepository> deliveryRepository;

  public GetAvailableDeliveryFailReasonTypeUseCaseFactory(Provider<L_2> dispatcher,
                                                          Provider<DeliveryRepository> deliveryRepository) {
    this.dispatcher = dispatcher;
    this.deliveryRepository = deliveryRepository;
  }

  @Override
  public GetAvailableDeliveryFailReasonTypeUseCase get() {
    // Providers are resolved on every call, dispatcher first, and the result is not stored.
    return providesGetAvailableDeliveryFailReasonTypeUseCase(dispatcher.get(), deliveryRepository.get());
  }

  public static GetAvailableDeliveryFailReasonTypeUseCaseFactory create(
      Provider<L_2> dispatcher,
      Provider<DeliveryRepository> deliveryRepository) {
    return new GetAvailableDeliveryFailReasonTypeUseCaseFactory(dispatcher, deliveryRepository);
  }

  public static GetAvailableDeliveryFailReasonTypeUseCase providesGetAvailableDeliveryFailReasonTypeUseCase(
      L_2 dispatcher, DeliveryRepository deliveryRepository) {
    // NullPointerException if the module returns null, so callers never see a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetAvailableDeliveryFailReasonTypeUseCase(dispatcher, deliveryRepository));
  }
}
