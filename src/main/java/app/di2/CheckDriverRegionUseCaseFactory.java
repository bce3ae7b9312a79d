/*
 * Wires CheckDriverRegionValidUseCase into the dependency graph: get() resolves both providers and
 * delegates to the static provide method, which calls UseCaseModule and checks the result for
 * null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckDriverRegionValidUseCase;
import javax.inject.Provider;
import app.driver.repository.DriverRepositoryImpl;

/**
 * Binds CheckDriverRegionValidUseCase, built by UseCaseModule from the CoroutineDispatcher value and a
 * DriverRepositoryImpl.
 */
public final class CheckDriverRegionUseCaseFactory implements Factory<CheckDriverRegionValidUseCase> {
  /**
   * Asked first in each get() call, since Java evaluates arguments left to right.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  private final Provider<DriverRepositoryImpl> driverLocalStoreProvider;

  public CheckDriverRegionUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.driverLocalStoreProvider = driverLocalStoreProvider;
  }

  @Override
  public CheckDriverRegionValidUseCase get() {
    // Nothing is cached, so each call yields whatever the module builds from the current provider
    // values.
    return provideCheckDriverRegionUseCase(dispatcherProvider.get(), driverLocalStoreProvider.get());
  }

  public static CheckDriverRegionUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    return new CheckDriverRegionUseCaseFactory(dispatcherProvider, driverLocalStoreProvider);
  }

  public static CheckDriverRegionValidUseCase provideCheckDriverRegionUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverLocalStore) {
    // A null result from the module raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckDriverRegionUseCase(dispatcher, driverLocalStore));
  }
}
