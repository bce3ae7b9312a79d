package app.di2;

import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.DeleteIssueTicketUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Supplies DeleteIssueTicketUseCase through UseCaseModule. The factory only holds the two
 * providers given at construction.
 */
public final class DeleteIssueTicketUseCaseFactory implements Factory<DeleteIssueTicketUseCase> {
  private final Provider<L_2> dispatcherProvider;

  private final Provider<IssueTicketRepositoryImpl> dependencyProvider;

  public DeleteIssueTicketUseCaseFactory(Provider<L_2> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeleteIssueTicketUseCase get() {
    return providesDeleteIssueTicketUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static DeleteIssueTicketUseCaseFactory create(
      Provider<L_2> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    return new DeleteIssueTicketUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  /**
   * Can be called without a factory instance. A null return from the module raises
   * NullPointerException instead of being injected.
   */
  public static DeleteIssueTicketUseCase providesDeleteIssueTicketUseCase(
      L_2 dispatcher, IssueTicketRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDeleteIssueTicketUseCase(dispatcher, dependency));
  }
}
