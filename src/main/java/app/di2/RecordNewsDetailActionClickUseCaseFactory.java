/*
 * Provides RecordNewsDetailActionClickUseCase instances built by UseCaseModule from a coroutine
 * dispatcher and an InboxRepositoryImpl. get() resolves both providers per call and passes them to
 * the static provide method. That method can also be called directly, and it rejects null.
 */
package app.di2;

import app.driver.repository.InboxRepositoryImpl;
import app.inbox.RecordNewsDetailActionClickUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RecordNewsDetailActionClickUseCaseFactory implements Factory<RecordNewsDetailActionClickUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the concrete InboxRepositoryImpl, the same type that CheckMaintenanceUseCaseFactory
   * uses.
   */
  private final javax.inject.Provider<InboxRepositoryImpl> repositoryProvider;

  public RecordNewsDetailActionClickUseCaseFactory(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<InboxRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecordNewsDetailActionClickUseCase get() {
    // No caching; each call fetches the dispatcher, then the repository.
    return providesRecordNewsDetailActionClickUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Static form of the constructor.
   */
  public static RecordNewsDetailActionClickUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<InboxRepositoryImpl> repositoryProvider) {
    return new RecordNewsDetailActionClickUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static RecordNewsDetailActionClickUseCase providesRecordNewsDetailActionClickUseCase(
      CoroutineDispatcher dispatcher, InboxRepositoryImpl repository) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRecordNewsDetailActionClickUseCase(dispatcher, repository));
  }
}
