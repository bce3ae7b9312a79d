package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.delivery.confirm.DeliveryListFailUseCase;
import app.driver.repository.DeliveryRepository;
import kotlinx.coroutines.L_2;

/**
 * Builds DeliveryListFailUseCase, which DeliveryFailOrPickUpUseCaseFactory consumes, from the L_2
 * value and a DeliveryRepository.
 */
public final class DeliveryListFailUseCaseFactory implements Factory<DeliveryListFailUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DeliveryRepository> repository;

  public DeliveryListFailUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DeliveryRepository> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static DeliveryListFailUseCaseFactory create(Provider<L_2> dispatcher,
      Provider<DeliveryRepository> repository) {
    return new DeliveryListFailUseCaseFactory(dispatcher, repository);
  }

  /**
   * Static form. If UseCaseModule returns null, this throws NullPointerException.
   */
  public static DeliveryListFailUseCase provideDeliveryListFailUseCase(
      L_2 dispatcher, DeliveryRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeliveryListFailUseCase(dispatcher, repository));
  }

  @Override
  public DeliveryListFailUseCase get() {
    return provideDeliveryListFailUseCase(dispatcher.get(), repository.get());
  }
}
