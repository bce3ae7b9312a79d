/*
 * Supplies CheckIssueTicketAccessibilityUseCase. The constructor and create() only store two
 * providers. get() later asks each one for a value, the dispatcher first, and passes both to
 * UseCaseModule, rejecting a null result.
 */
package app.di2;

import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.CheckIssueTicketAccessibilityUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckIssueTicketAccessibilityUseCaseFactory implements Factory<CheckIssueTicketAccessibilityUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<IssueTicketRepositoryImpl> dependencyProvider;

  public CheckIssueTicketAccessibilityUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CheckIssueTicketAccessibilityUseCase get() {
    // This factory caches nothing: every get() call asks both providers again and runs the module
    // method once more.
    return provideCheckIssueTicketAccessibilityUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static CheckIssueTicketAccessibilityUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> dependencyProvider) {
    return new CheckIssueTicketAccessibilityUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static CheckIssueTicketAccessibilityUseCase provideCheckIssueTicketAccessibilityUseCase(
      CoroutineDispatcher dispatcher, IssueTicketRepositoryImpl dependency) {
    // Static, so a caller holding ready instances can build the use case without providers; a null
    // module result still throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckIssueTicketAccessibilityUseCase(dispatcher, dependency));
  }
}
