/*
 * Builds a HeatMapUsableUseCase from a coroutine dispatcher, a DriverRepositoryImpl and a
 * DriverApiImpl. get() resolves the three providers on each call and forwards them through the
 * static provide method to UseCaseModule. The module's result must not be null.
 */
package app.di2;

import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.HeatMapUsableUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetHeatMapUsableUseCaseFactory implements Factory<HeatMapUsableUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Supplies the DriverApiImpl passed third, as driverApiImpl in the provide method.
   */
  private final javax.inject.Provider<DriverApiImpl> rideRepositoryProvider;

  public GetHeatMapUsableUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<DriverApiImpl> rideRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  @Override
  public HeatMapUsableUseCase get() {
    // No value is cached; the dispatcher, repository and API object are fetched again on each
    // call, in that order.
    return providesGetHeatMapUsableUseCase(dispatcherProvider.get(), repositoryProvider.get(), rideRepositoryProvider.get());
  }

  public static GetHeatMapUsableUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<DriverApiImpl> rideRepositoryProvider) {
    return new GetHeatMapUsableUseCaseFactory(dispatcherProvider, repositoryProvider, rideRepositoryProvider);
  }

  /**
   * Can be called directly with resolved values, which skips the providers entirely.
   */
  public static HeatMapUsableUseCase providesGetHeatMapUsableUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      DriverApiImpl driverApiImpl) {
    // checkNotNullFromProvides throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetHeatMapUsableUseCase(dispatcher, repository, driverApiImpl));
  }
}
