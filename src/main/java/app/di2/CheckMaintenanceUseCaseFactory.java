package app.di2;

import app.driver.repository.InboxRepositoryImpl;
import app.inbox.CheckMaintenanceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for CheckMaintenanceUseCase, backed by InboxRepositoryImpl.
 */
public final class CheckMaintenanceUseCaseFactory implements Factory<CheckMaintenanceUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<InboxRepositoryImpl> repositoryProvider;

  public CheckMaintenanceUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<InboxRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks both providers again. Any sharing of instances comes from the providers or the
   * module.
   */
  @Override
  public CheckMaintenanceUseCase get() {
    return providesCheckMaintenanceUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static CheckMaintenanceUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<InboxRepositoryImpl> repositoryProvider) {
    return new CheckMaintenanceUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static CheckMaintenanceUseCase providesCheckMaintenanceUseCase(
      L_2 dispatcher, InboxRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckMaintenanceUseCase(dispatcher, repository));
  }
}
