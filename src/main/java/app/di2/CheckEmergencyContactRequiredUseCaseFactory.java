/*
 * Provides CheckEmergencyContactRequiredUseCase to the graph by combining a coroutine dispatcher
 * with a DriverRepositoryImpl. get() fetches both from their providers on every call and passes
 * them to the static provide method. That method forwards them to UseCaseModule and rejects null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckEmergencyContactRequiredUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckEmergencyContactRequiredUseCaseFactory implements Factory<CheckEmergencyContactRequiredUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public CheckEmergencyContactRequiredUseCaseFactory(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckEmergencyContactRequiredUseCase get() {
    return providesCheckEmergencyContactRequiredUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call builds a new factory around the given
   * providers.
   */
  public static CheckEmergencyContactRequiredUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider) {
    return new CheckEmergencyContactRequiredUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static CheckEmergencyContactRequiredUseCase providesCheckEmergencyContactRequiredUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckEmergencyContactRequiredUseCase(dispatcher, repository));
  }
}
