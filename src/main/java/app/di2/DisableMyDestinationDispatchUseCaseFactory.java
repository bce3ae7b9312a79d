/*
 * Supplies DisableMyDestinationDispatchUseCase. The two stored providers give a
 * CoroutineDispatcher and DriverRepositoryImpl only when get() runs. Both go to UseCaseModule in
 * that order, and a null return is turned into NullPointerException.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.DisableMyDestinationDispatchUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DisableMyDestinationDispatchUseCaseFactory implements Factory<DisableMyDestinationDispatchUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<DriverRepositoryImpl> dependencyProvider;

  /**
   * Assignment only; the providers are first used by get(), so a graph problem behind them shows
   * up there.
   */
  public DisableMyDestinationDispatchUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DisableMyDestinationDispatchUseCase get() {
    // No result is stored, so each call builds again through the module method.
    return providesDisableMyDestinationDispatchUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static DisableMyDestinationDispatchUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    return new DisableMyDestinationDispatchUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static DisableMyDestinationDispatchUseCase providesDisableMyDestinationDispatchUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl dependency) {
    // Static, so it works without a factory instance once both values are already resolved.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDisableMyDestinationDispatchUseCase(dispatcher, dependency));
  }
}
