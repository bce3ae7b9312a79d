/*
 * Builds RequestDeliveryPickupVerifyPaymentFallback from a coroutine dispatcher and a
 * DeliveryRepository, resolved from providers on each get() and passed to UseCaseModule.INSTANCE.
 * It takes the same two inputs as the pickup verify payment use case factory but obtains its
 * result through a different module method.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.delivery.pickup.RequestDeliveryPickupVerifyPaymentFallback;
import javax.inject.Provider;

public final class RequestDeliveryPickupVerifyPaymentFallbackFactory implements Factory<RequestDeliveryPickupVerifyPaymentFallback> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DeliveryRepository> firstProvider;

  public RequestDeliveryPickupVerifyPaymentFallbackFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<DeliveryRepository> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Every call resolves both providers again; no instance is held here.
   */
  @Override
  public RequestDeliveryPickupVerifyPaymentFallback get() {
    return provideRequestDeliveryPickupVerifyPaymentFallback(dispatcher.get(), firstProvider.get());
  }

  public static RequestDeliveryPickupVerifyPaymentFallbackFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<DeliveryRepository> firstProvider) {
    return new RequestDeliveryPickupVerifyPaymentFallbackFactory(dispatcher, firstProvider);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static RequestDeliveryPickupVerifyPaymentFallback provideRequestDeliveryPickupVerifyPaymentFallback(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DeliveryRepository deliveryRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRequestDeliveryPickupVerifyPaymentFallback(dispatcher, deliveryRepository));
  }
}
