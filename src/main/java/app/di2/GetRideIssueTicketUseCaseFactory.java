package app.di2;

import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.GetRideIssueTicketUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Builds GetRideIssueTicketUseCase from a scope and the issue-ticket repository. No instance is
 * kept between get() calls.
 */
public final class GetRideIssueTicketUseCaseFactory implements Factory<GetRideIssueTicketUseCase> {
  private final Provider<L_2> scope;

  private final Provider<IssueTicketRepositoryImpl> repository;

  public GetRideIssueTicketUseCaseFactory(Provider<L_2> scope,
      Provider<IssueTicketRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public GetRideIssueTicketUseCase get() {
    return providesGetRideIssueTicketUseCase(scope.get(), repository.get());
  }

  public static GetRideIssueTicketUseCaseFactory create(Provider<L_2> scope,
      Provider<IssueTicketRepositoryImpl> repository) {
    return new GetRideIssueTicketUseCaseFactory(scope, repository);
  }

  public static GetRideIssueTicketUseCase providesGetRideIssueTicketUseCase(
      L_2 scope, IssueTicketRepositoryImpl repository) {
    // A null from UseCaseModule throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetRideIssueTicketUseCase(scope, repository));
  }
}
