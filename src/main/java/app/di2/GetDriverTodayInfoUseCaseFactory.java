/*
 * Builds a DriverTodayInfoUseCase from a coroutine dispatcher, a DriverRepositoryImpl and a
 * RateRepositoryImpl. get() resolves the three providers in that order on every call and passes
 * the values to the static provide method. That method delegates to UseCaseModule and throws on a
 * null result.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.RateRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import driver.usecase.DriverTodayInfoUseCase;

public final class GetDriverTodayInfoUseCaseFactory implements Factory<DriverTodayInfoUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Supplies the RateRepositoryImpl, the third argument of the provide method.
   */
  private final javax.inject.Provider<RateRepositoryImpl> serviceProvider;

  public GetDriverTodayInfoUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<RateRepositoryImpl> serviceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DriverTodayInfoUseCase get() {
    // Java evaluates these arguments left to right, so the dispatcher is resolved first and the
    // rate repository last.
    return providesGetDriverTodayInfoUseCase(dispatcherProvider.get(), repositoryProvider.get(), serviceProvider.get());
  }

  public static GetDriverTodayInfoUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<RateRepositoryImpl> serviceProvider) {
    return new GetDriverTodayInfoUseCaseFactory(dispatcherProvider, repositoryProvider, serviceProvider);
  }

  /**
   * Callers that hold the three values can invoke this directly and bypass the providers.
   */
  public static DriverTodayInfoUseCase providesGetDriverTodayInfoUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      RateRepositoryImpl rateRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverTodayInfoUseCase(dispatcher, repository, rateRepository));
  }
}
