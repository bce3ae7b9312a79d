/*
 * Supplies a GetRideIssueTicketUseCase by resolving a CoroutineDispatcher and an
 * IssueTicketRepositoryImpl and passing them to UseCaseModule.providesGetRideIssueTicketUseCase.
 * Each get() repeats the whole resolution and does not reuse an earlier result.
 */
package app.di2;

import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.GetRideIssueTicketUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetRideIssueTicketUseCaseFactory implements Factory<GetRideIssueTicketUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Typed to the concrete IssueTicketRepositoryImpl, so the bound provider must supply that class.
   */
  private final Provider<IssueTicketRepositoryImpl> repository;

  public GetRideIssueTicketUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<IssueTicketRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public GetRideIssueTicketUseCase get() {
    // Arguments are resolved left to right before the module runs.
    return providesGetRideIssueTicketUseCase(scope.get(), repository.get());
  }

  public static GetRideIssueTicketUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<IssueTicketRepositoryImpl> repository) {
    return new GetRideIssueTicketUseCaseFactory(scope, repository);
  }

  public static GetRideIssueTicketUseCase providesGetRideIssueTicketUseCase(
      CoroutineDispatcher scope, IssueTicketRepositoryImpl repository) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetRideIssueTicketUseCase(scope, repository));
  }
}
