/*
 * Creates CheckDriverIsApprovedUseCase instances from a coroutine dispatcher and a
 * DriverRepositoryImpl. The factory stores the two providers and resolves them when get() is
 * called. It then hands the values to UseCaseModule through the static
 * providesCheckDriverApprovedUseCase, which refuses a null result.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckDriverIsApprovedUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckDriverApprovedUseCaseFactory implements Factory<CheckDriverIsApprovedUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Typed to the concrete DriverRepositoryImpl, so the graph must bind that class itself and not
   * only an interface it implements.
   */
  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  public CheckDriverApprovedUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckDriverIsApprovedUseCase get() {
    // The dispatcher is resolved before the repository because Java evaluates arguments left to
    // right.
    return providesCheckDriverApprovedUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static CheckDriverApprovedUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider) {
    return new CheckDriverApprovedUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static CheckDriverIsApprovedUseCase providesCheckDriverApprovedUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckDriverApprovedUseCase(dispatcher, repository));
  }
}
