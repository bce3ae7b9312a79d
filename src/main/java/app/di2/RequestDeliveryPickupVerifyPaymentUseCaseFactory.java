/*
 * Builds RequestDeliveryPickupVerifyPaymentUseCase by passing a coroutine dispatcher and a
 * DeliveryRepository, each resolved from its provider, to UseCaseModule.INSTANCE and returning the
 * module's result once it is known to be non-null.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.delivery.pickup.RequestDeliveryPickupVerifyPaymentUseCase;
import javax.inject.Provider;

public final class RequestDeliveryPickupVerifyPaymentUseCaseFactory implements Factory<RequestDeliveryPickupVerifyPaymentUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DeliveryRepository> firstProvider;

  /**
   * Only captures the providers; resolution waits for get().
   */
  public RequestDeliveryPickupVerifyPaymentUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<DeliveryRepository> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Dispatcher first, repository second, matching the static method's parameters; both are
   * resolved anew per call.
   */
  @Override
  public RequestDeliveryPickupVerifyPaymentUseCase get() {
    return provideRequestDeliveryPickupVerifyPaymentUseCase(dispatcher.get(), firstProvider.get());
  }

  public static RequestDeliveryPickupVerifyPaymentUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<DeliveryRepository> firstProvider) {
    return new RequestDeliveryPickupVerifyPaymentUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand; a null from the module throws
   * NullPointerException.
   */
  public static RequestDeliveryPickupVerifyPaymentUseCase provideRequestDeliveryPickupVerifyPaymentUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DeliveryRepository deliveryRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRequestDeliveryPickupVerifyPaymentUseCase(dispatcher, deliveryRepository));
  }
}
