/*
 * Creates DeliveryListFailUseCase on each get() by resolving the dispatcher and a
 * DeliveryRepository and passing them to UseCaseModule.provideDeliveryListFailUseCase, whose null
 * result is rejected.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.delivery.confirm.DeliveryListFailUseCase;
import app.driver.repository.DeliveryRepository;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds DeliveryListFailUseCase, which DeliveryFailOrPickUpUseCaseFactory consumes, from the CoroutineDispatcher
 * value and a DeliveryRepository.
 */
public final class DeliveryListFailUseCaseFactory implements Factory<DeliveryListFailUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Typed to DeliveryRepository, so the graph must bind that type before this factory can be used.
   */
  private final Provider<DeliveryRepository> repository;

  public DeliveryListFailUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static DeliveryListFailUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DeliveryRepository> repository) {
    return new DeliveryListFailUseCaseFactory(dispatcher, repository);
  }

  public static DeliveryListFailUseCase provideDeliveryListFailUseCase(
      CoroutineDispatcher dispatcher, DeliveryRepository repository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeliveryListFailUseCase(dispatcher, repository));
  }

  @Override
  public DeliveryListFailUseCase get() {
    // No result is cached: two get() calls make two module calls, each with freshly resolved
    // arguments.
    return provideDeliveryListFailUseCase(dispatcher.get(), repository.get());
  }
}
