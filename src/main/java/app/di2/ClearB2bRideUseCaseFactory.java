/*
 * Supplies ClearB2bRideUseCase to dependency injection from a CoroutineDispatcher and an
 * OrderRepository. get() resolves both and passes them to UseCaseModule through the static
 * provides method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.OrderRepository;
import ride.usecase.ClearB2bRideUseCase;

public final class ClearB2bRideUseCaseFactory implements Factory<ClearB2bRideUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the OrderRepository that the module receives as appState.
   */
  private final Provider<OrderRepository> appStateProvider;

  public ClearB2bRideUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    // The fields are final, so the providers are fixed for the factory's lifetime.
    this.dispatcherProvider = dispatcherProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public ClearB2bRideUseCase get() {
    // Resolves the CoroutineDispatcher provider first, then the OrderRepository provider, on every call.
    return providesClearB2bRideUseCase(dispatcherProvider.get(), appStateProvider.get());
  }

  public static ClearB2bRideUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    // Stores the providers without resolving them.
    return new ClearB2bRideUseCaseFactory(dispatcherProvider, appStateProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers, and throws
   * NullPointerException if the module returns null.
   */
  public static ClearB2bRideUseCase providesClearB2bRideUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      OrderRepository appState) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesClearB2bRideUseCase(dispatcher, appState));
  }
}
