/*
 * Supplies IsB2bRideUseCase. Each get() resolves a CoroutineDispatcher and an OrderRepository and
 * hands them to UseCaseModule.providesIsB2bRideUseCase, then rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.OrderRepository;
import ride.usecase.IsB2bRideUseCase;

public final class IsB2bRideUseCaseFactory implements Factory<IsB2bRideUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of the OrderRepository, the module's second argument.
   */
  private final Provider<OrderRepository> paramsProvider;

  public IsB2bRideUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> paramsProvider) {
    this.dispatcher = dispatcher;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public IsB2bRideUseCase get() {
    // Nothing is cached, so each call goes back to both providers.
    return providesIsB2bRideUseCase(dispatcher.get(), paramsProvider.get());
  }

  public static IsB2bRideUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> paramsProvider) {
    // Creates a new factory per call; the providers are stored, not resolved.
    return new IsB2bRideUseCaseFactory(dispatcher, paramsProvider);
  }

  public static IsB2bRideUseCase providesIsB2bRideUseCase(CoroutineDispatcher dispatcher,
      OrderRepository paramsProvider) {
    // Throws NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesIsB2bRideUseCase(dispatcher, paramsProvider));
  }
}
