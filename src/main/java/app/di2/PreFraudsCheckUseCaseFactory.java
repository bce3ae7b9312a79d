/*
 * Builds a PreFraudsCheckUseCase for injection from a CoroutineDispatcher and an OrderRepository.
 * Both are resolved on every get() and passed to UseCaseModule through the static provide method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.OrderRepository;
import usecase.PreFraudsCheckUseCase;

public final class PreFraudsCheckUseCaseFactory implements Factory<PreFraudsCheckUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the OrderRepository that the module takes as appState.
   */
  private final Provider<OrderRepository> appStateProvider;

  public PreFraudsCheckUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public PreFraudsCheckUseCase get() {
    // The dispatcher is resolved before the repository, and no instance is cached.
    return providePreFraudsCheckUseCase(dispatcherProvider.get(), appStateProvider.get());
  }

  public static PreFraudsCheckUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    // Only stores the providers.
    return new PreFraudsCheckUseCaseFactory(dispatcherProvider, appStateProvider);
  }

  public static PreFraudsCheckUseCase providePreFraudsCheckUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, OrderRepository appState) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePreFraudsCheckUseCase(dispatcher, appState));
  }
}
