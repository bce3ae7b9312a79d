/*
 * Creates CompleteSplashInitUseCase for injection from a CoroutineDispatcher and a
 * DriverRemoteDataSource. get() resolves both providers per call and delegates to the static
 * provides method, which calls UseCaseModule and rejects null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.DriverRemoteDataSource;
import app.driver.splash.CompleteSplashInitUseCase;

public final class CompleteSplashInitDataStateUseCaseFactory implements Factory<CompleteSplashInitUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverRemoteDataSource that reaches the module as driverRemoteDataSource.
   */
  private final Provider<DriverRemoteDataSource> splashStateStoreProvider;

  public CompleteSplashInitDataStateUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRemoteDataSource> splashStateStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.splashStateStoreProvider = splashStateStoreProvider;
  }

  @Override
  public CompleteSplashInitUseCase get() {
    // The dispatcher is resolved before the data source, and a new module call happens every time.
    return providesCompleteSplashInitDataStateUseCase(dispatcherProvider.get(), splashStateStoreProvider.get());
  }

  public static CompleteSplashInitDataStateUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRemoteDataSource> splashStateStoreProvider) {
    // Only stores the providers; nothing is resolved here.
    return new CompleteSplashInitDataStateUseCaseFactory(dispatcherProvider, splashStateStoreProvider);
  }

  public static CompleteSplashInitUseCase providesCompleteSplashInitDataStateUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRemoteDataSource driverRemoteDataSource) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCompleteSplashInitDataStateUseCase(dispatcher, driverRemoteDataSource));
  }
}
