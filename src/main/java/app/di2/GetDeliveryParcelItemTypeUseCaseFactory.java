/*
 * Creates a GetDeliveryParcelItemTypeUseCase by resolving a dispatcher and a DeliveryRepository
 * and handing them to UseCaseModule.INSTANCE. Both get() and the static provide method go through
 * checkNotNullFromProvides. A null from the module therefore throws NullPointerException here, not
 * later where the use case is used.
 */
package app.di2;

import app.delivery.GetDeliveryParcelItemTypeUseCase;
import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDeliveryParcelItemTypeUseCaseFactory implements Factory<GetDeliveryParcelItemTypeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DeliveryRepository> deliveryRepository;

  public GetDeliveryParcelItemTypeUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                                 Provider<DeliveryRepository> deliveryRepository) {
    this.dispatcher = dispatcher;
    this.deliveryRepository = deliveryRepository;
  }

  @Override
  public GetDeliveryParcelItemTypeUseCase get() {
    // Both providers are resolved only at this point, once per call, dispatcher first.
    return provideGetDeliveryParcelItemTypeUseCaseUseCase(dispatcher.get(), deliveryRepository.get());
  }

  public static GetDeliveryParcelItemTypeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> deliveryRepository) {
    return new GetDeliveryParcelItemTypeUseCaseFactory(dispatcher, deliveryRepository);
  }

  /**
   * This method is static and keeps no state, so callers holding instances can skip the providers;
   * it adds only the null check.
   */
  public static GetDeliveryParcelItemTypeUseCase provideGetDeliveryParcelItemTypeUseCaseUseCase(
      CoroutineDispatcher dispatcher, DeliveryRepository deliveryRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDeliveryParcelItemTypeUseCaseUseCase(dispatcher, deliveryRepository));
  }
}
