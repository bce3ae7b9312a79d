/*
 * Supplies EmergencyNumberUseCase instances by passing a coroutine dispatcher and a
 * DriverRepositoryImpl to UseCaseModule. The factory waits until get() to resolve both. The static
 * provide method ensures the result is not null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.EmergencyNumberUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetEmergencyNumberUseCaseFactory implements Factory<EmergencyNumberUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Keeps references only; the dispatcher and repository are not touched here.
   */
  public GetEmergencyNumberUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmergencyNumberUseCase get() {
    // Each call fetches fresh values from both providers; any reuse depends on how those providers
    // are scoped.
    return providesGetEmergencyNumberUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static GetEmergencyNumberUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider) {
    return new GetEmergencyNumberUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static EmergencyNumberUseCase providesGetEmergencyNumberUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetEmergencyNumberUseCase(dispatcher, repository));
  }
}
