/*
 * Builds a DeleteIssueTicketUseCase on request from a CoroutineDispatcher and
 * IssueTicketRepositoryImpl. Both are resolved through the stored providers when get() runs, then
 * passed to UseCaseModule. A null result from the module raises NullPointerException.
 */
package app.di2;

import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.DeleteIssueTicketUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteIssueTicketUseCaseFactory implements Factory<DeleteIssueTicketUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<IssueTicketRepositoryImpl> dependencyProvider;

  /**
   * Keeps the providers without calling them, so construction cannot fail on a missing dependency.
   */
  public DeleteIssueTicketUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeleteIssueTicketUseCase get() {
    // Nothing is kept between calls, so two get() calls run the module method twice.
    return providesDeleteIssueTicketUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static DeleteIssueTicketUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    return new DeleteIssueTicketUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static DeleteIssueTicketUseCase providesDeleteIssueTicketUseCase(
      CoroutineDispatcher dispatcher, IssueTicketRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDeleteIssueTicketUseCase(dispatcher, dependency));
  }
}
