/*
 * Resolves a CoroutineDispatcher, a DeliveryRepository and a FinishDeliveryUseCase from providers
 * and hands them, in that order, to UseCaseModule.INSTANCE. The module returns a
 * FinishDropOffActionUseCase. The static provide method can also be called directly with ready
 * instances, which skips the providers. Construction only stores the providers, and each get()
 * resolves all three again and keeps nothing.
 */
package app.di2;

import app.delivery.FinishDeliveryUseCase;
import app.delivery.FinishDropOffActionUseCase;
import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds FinishDropOffActionUseCase through UseCaseModule.INSTANCE from a CoroutineDispatcher, the delivery
 * repository and FinishDeliveryUseCase.
 */
public final class FinishDropOffActionUseCaseFactory implements Factory<FinishDropOffActionUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DeliveryRepository> dropOffRepository;

  /**
   * dropOffPolicy holds the FinishDeliveryUseCase provider, so one use case is passed in as an
   * input for building the other.
   */
  private final Provider<FinishDeliveryUseCase> dropOffPolicy;

  public FinishDropOffActionUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                           Provider<DeliveryRepository> dropOffRepository,
                                           Provider<FinishDeliveryUseCase> dropOffPolicy) {
    this.dispatcher = dispatcher;
    this.dropOffRepository = dropOffRepository;
    this.dropOffPolicy = dropOffPolicy;
  }

  @Override
  public FinishDropOffActionUseCase get() {
    // Arguments are evaluated left to right, so the dispatcher provider is asked first; an
    // exception from any provider ends the call before the module is reached.
    return provideFinishDropOffActionUseCase(dispatcher.get(), dropOffRepository.get(), dropOffPolicy.get());
  }

  public static FinishDropOffActionUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DeliveryRepository> dropOffRepository,
      Provider<FinishDeliveryUseCase> dropOffPolicy) {
    return new FinishDropOffActionUseCaseFactory(dispatcher, dropOffRepository, dropOffPolicy);
  }

  public static FinishDropOffActionUseCase provideFinishDropOffActionUseCase(
      CoroutineDispatcher dispatcher, DeliveryRepository dropOffRepository,
      FinishDeliveryUseCase dropOffPolicy) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFinishDropOffActionUseCase(dispatcher, dropOffRepository, dropOffPolicy));
  }
}
