/*
 * Builds CreateRouteUseCase from a coroutine dispatcher and a DeliveryRepository, both pulled from
 * providers on each get() and handed to UseCaseModule.INSTANCE.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.CreateRouteUseCase;

public final class CreateRouteUseCaseFactory implements Factory<CreateRouteUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DeliveryRepository> firstProvider;

  /**
   * Only keeps the two providers; neither is called here, so resolving the dependencies is
   * deferred to get().
   */
  public CreateRouteUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  @Override
  public CreateRouteUseCase get() {
    return provideCreateRouteUseCase(dispatcher.get(), firstProvider.get());
  }

  public static CreateRouteUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> firstProvider) {
    return new CreateRouteUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Callable without a factory instance when the caller already holds both dependencies; a null
   * result from the module becomes a NullPointerException.
   */
  public static CreateRouteUseCase provideCreateRouteUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      DeliveryRepository deliveryRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCreateRouteUseCase(dispatcher, deliveryRepository));
  }
}
