/*
 * Builds a CheckCancelWarningUseCase for dependency injection by pulling a CoroutineDispatcher and
 * an OrderRepository from their providers and passing both to UseCaseModule. get() does this anew
 * on each call, and the static provide method lets callers pass ready values without providers.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.OrderRepository;
import ride.usecase.CheckCancelWarningUseCase;

public final class CheckCancelWarningUseCaseFactory implements Factory<CheckCancelWarningUseCase> {
  /**
   * Supplies the dispatcher, which is asked once per get() call and before the repository.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  private final Provider<OrderRepository> appStateProvider;

  public CheckCancelWarningUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public CheckCancelWarningUseCase get() {
    return provideCheckCancelWarningUseCase(dispatcherProvider.get(), appStateProvider.get());
  }

  public static CheckCancelWarningUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> appStateProvider) {
    return new CheckCancelWarningUseCaseFactory(dispatcherProvider, appStateProvider);
  }

  public static CheckCancelWarningUseCase provideCheckCancelWarningUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, OrderRepository appState) {
    // Throws NullPointerException if the module returns null, so callers never receive a null use
    // case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckCancelWarningUseCase(dispatcher, appState));
  }
}
