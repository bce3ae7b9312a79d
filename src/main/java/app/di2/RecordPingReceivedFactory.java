/*
 * Produces a RecordPingReceivedUseCase when get() is called. A CoroutineDispatcher and
 * OrderRepository are taken from the stored providers, dispatcher first, and passed to
 * UseCaseModule's provideRecordPingReceived.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.RecordPingReceivedUseCase;

/**
 * The supplied type is RecordPingReceivedUseCase, as the Factory type argument states. It is built
 * from a CoroutineDispatcher value and an OrderRepository.
 */
public final class RecordPingReceivedFactory implements Factory<RecordPingReceivedUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * OrderRepository is requested by that type here, as in the dispatch job confirm factory.
   */
  private final Provider<OrderRepository> dependencyProvider;

  public RecordPingReceivedFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RecordPingReceivedUseCase get() {
    // Builds again on every call; the factory keeps nothing.
    return provideRecordPingReceived(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static RecordPingReceivedFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> dependencyProvider) {
    return new RecordPingReceivedFactory(dispatcherProvider, dependencyProvider);
  }

  public static RecordPingReceivedUseCase provideRecordPingReceived(
      CoroutineDispatcher dispatcher, OrderRepository dependency) {
    // A null return from the module is turned into NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRecordPingReceived(dispatcher, dependency));
  }
}
