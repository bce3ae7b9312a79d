/*
 * Supplies DriverFetchUseCase, built by UseCaseModule.provideGetDriverUseCase from a coroutine
 * dispatcher and a DriverRepositoryImpl. get() resolves both providers and passes them through the
 * static method. The same null check therefore applies whether the graph calls get() or calls the
 * static method directly.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.DriverFetchUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDriverUseCaseFactory implements Factory<DriverFetchUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> driverSource;

  public GetDriverUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> driverSource) {
    this.dispatcher = dispatcher;
    this.driverSource = driverSource;
  }

  @Override
  public DriverFetchUseCase get() {
    return provideGetDriverUseCase(dispatcher.get(), driverSource.get());
  }

  public static GetDriverUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> driverSource) {
    return new GetDriverUseCaseFactory(dispatcher, driverSource);
  }

  public static DriverFetchUseCase provideGetDriverUseCase(CoroutineDispatcher dispatcher,
      DriverRepositoryImpl driverSource) {
    // A null from the module raises NullPointerException here instead of leaking into the graph.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetDriverUseCase(dispatcher, driverSource));
  }
}
