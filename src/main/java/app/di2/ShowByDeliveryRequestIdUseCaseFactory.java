/*
 * Produces a GetDeliveryUseCase by resolving a dispatcher and a DeliveryRepository and passing
 * them to the module's provideShowByDeliveryRequestIdUseCase. The binding follows the returned
 * type, GetDeliveryUseCase, whatever the method is named. Each get() resolves both providers again
 * and null-checks the module's result.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.GetDeliveryUseCase;

public final class ShowByDeliveryRequestIdUseCaseFactory implements Factory<GetDeliveryUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * deliveryRequestRepository holds the same DeliveryRepository type that the other delivery
   * factories in this package take.
   */
  private final Provider<DeliveryRepository> deliveryRequestRepository;

  public ShowByDeliveryRequestIdUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                               Provider<DeliveryRepository> deliveryRequestRepository) {
    this.dispatcher = dispatcher;
    this.deliveryRequestRepository = deliveryRequestRepository;
  }

  @Override
  public GetDeliveryUseCase get() {
    return provideShowByDeliveryRequestIdUseCase(dispatcher.get(), deliveryRequestRepository.get());
  }

  public static ShowByDeliveryRequestIdUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> deliveryRequestRepository) {
    return new ShowByDeliveryRequestIdUseCaseFactory(dispatcher, deliveryRequestRepository);
  }

  /**
   * This method works without providers and adds nothing to the module call except the non-null
   * check.
   */
  public static GetDeliveryUseCase provideShowByDeliveryRequestIdUseCase(
      CoroutineDispatcher dispatcher, DeliveryRepository deliveryRequestRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideShowByDeliveryRequestIdUseCase(dispatcher, deliveryRequestRepository));
  }
}
