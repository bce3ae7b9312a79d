package app.di2;

import app.driver.repository.InboxRepositoryImpl;
import app.inbox.RecordNewsDetailActionClickUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for RecordNewsDetailActionClickUseCase, backed by InboxRepositoryImpl.
 */
public final class RecordNewsDetailActionClickUseCaseFactory implements Factory<RecordNewsDetailActionClickUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<InboxRepositoryImpl> repositoryProvider;

  /**
   * Stores the providers only, so a null provider is first noticed at get().
   */
  public RecordNewsDetailActionClickUseCaseFactory(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<InboxRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here. Each call asks both providers again and then the module again.
   */
  @Override
  public RecordNewsDetailActionClickUseCase get() {
    return providesRecordNewsDetailActionClickUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static RecordNewsDetailActionClickUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<InboxRepositoryImpl> repositoryProvider) {
    return new RecordNewsDetailActionClickUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static RecordNewsDetailActionClickUseCase providesRecordNewsDetailActionClickUseCase(
      L_2 dispatcher, InboxRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRecordNewsDetailActionClickUseCase(dispatcher, repository));
  }
}
