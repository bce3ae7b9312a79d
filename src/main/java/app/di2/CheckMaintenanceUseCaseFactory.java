/*
 * Yields CheckMaintenanceUseCase instances built by UseCaseModule from a coroutine dispatcher and
 * an InboxRepositoryImpl. The two providers are resolved on each get() call. The static provide
 * method can also be called directly with values already in hand.
 */
package app.di2;

import app.driver.repository.InboxRepositoryImpl;
import app.inbox.CheckMaintenanceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckMaintenanceUseCaseFactory implements Factory<CheckMaintenanceUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the concrete InboxRepositoryImpl passed as the second argument.
   */
  private final javax.inject.Provider<InboxRepositoryImpl> repositoryProvider;

  public CheckMaintenanceUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<InboxRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckMaintenanceUseCase get() {
    // No caching: every call resolves both providers and runs the module method again.
    return providesCheckMaintenanceUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static CheckMaintenanceUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<InboxRepositoryImpl> repositoryProvider) {
    return new CheckMaintenanceUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static CheckMaintenanceUseCase providesCheckMaintenanceUseCase(
      CoroutineDispatcher dispatcher, InboxRepositoryImpl repository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckMaintenanceUseCase(dispatcher, repository));
  }
}
