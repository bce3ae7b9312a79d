/*
 * Builds a ReportSubmitSignupUseCase whenever get() is called. It resolves a CoroutineDispatcher
 * and then IssueTicketRepositoryImpl from the stored providers and passes them to UseCaseModule's
 * provideReportSignupUseCase. The null check on the module's result throws NullPointerException
 * rather than returning null.
 */
package app.di2;

import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.ReportSubmitSignupUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The supplied type is ReportSubmitSignupUseCase, so injection sites ask for that type. It is
 * built from a CoroutineDispatcher value and IssueTicketRepositoryImpl, the same inputs as the issue-ticket
 * factories.
 */
public final class ReportSignupUseCaseFactory implements Factory<ReportSubmitSignupUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<IssueTicketRepositoryImpl> dependencyProvider;

  /**
   * Stores both providers; neither is asked for a value until get().
   */
  public ReportSignupUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ReportSubmitSignupUseCase get() {
    // No earlier result is reused; the module method runs on each call.
    return provideReportSignupUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static ReportSignupUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    return new ReportSignupUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static ReportSubmitSignupUseCase provideReportSignupUseCase(
      CoroutineDispatcher dispatcher, IssueTicketRepositoryImpl dependency) {
    // Static path for callers with both values in hand.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReportSignupUseCase(dispatcher, dependency));
  }
}
