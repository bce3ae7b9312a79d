/*
 * Builds a GetIssueTicketDetailUseCase for injection. get() resolves a CoroutineDispatcher and an
 * IssueTicketRepositoryImpl and passes them through the static provides method to UseCaseModule,
 * which must not return null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.GetIssueTicketDetailUseCase;
import javax.inject.Provider;
import app.driver.repository.IssueTicketRepositoryImpl;

public final class GetIssueTicketUseCaseFactory implements Factory<GetIssueTicketDetailUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the IssueTicketRepositoryImpl, which is resolved after the dispatcher in each get().
   */
  private final Provider<IssueTicketRepositoryImpl> issueTicketRepositoryProvider;

  public GetIssueTicketUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> issueTicketRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.issueTicketRepositoryProvider = issueTicketRepositoryProvider;
  }

  @Override
  public GetIssueTicketDetailUseCase get() {
    // Makes a new module call per invocation; the factory holds no instance.
    return providesGetIssueTicketUseCase(dispatcherProvider.get(), issueTicketRepositoryProvider.get());
  }

  public static GetIssueTicketUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> issueTicketRepositoryProvider) {
    // Only stores the providers; resolution waits for get().
    return new GetIssueTicketUseCaseFactory(dispatcherProvider, issueTicketRepositoryProvider);
  }

  public static GetIssueTicketDetailUseCase providesGetIssueTicketUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, IssueTicketRepositoryImpl issueTicketRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetIssueTicketUseCase(dispatcher, issueTicketRepository));
  }
}
