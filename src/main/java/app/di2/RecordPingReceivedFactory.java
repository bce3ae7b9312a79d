package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import usecase.RecordPingReceivedUseCase;

/**
 * The supplied type is RecordPingReceivedUseCase, as the Factory type argument states. It is built
 * from an L_2 value and an OrderRepository.
 */
public final class RecordPingReceivedFactory implements Factory<RecordPingReceivedUseCase> {
  private final Provider<L_2> dispatcherProvider;

  private final Provider<OrderRepository> dependencyProvider;

  public RecordPingReceivedFactory(Provider<L_2> dispatcherProvider,
      Provider<OrderRepository> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RecordPingReceivedUseCase get() {
    // Each call asks both providers and calls the module again. No instance is kept here.
    return provideRecordPingReceived(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static RecordPingReceivedFactory create(Provider<L_2> dispatcherProvider,
      Provider<OrderRepository> dependencyProvider) {
    return new RecordPingReceivedFactory(dispatcherProvider, dependencyProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static RecordPingReceivedUseCase provideRecordPingReceived(
      L_2 dispatcher, OrderRepository dependency) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRecordPingReceived(dispatcher, dependency));
  }
}
