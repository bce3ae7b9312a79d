/*
 * Builds a GetIssueTicketPagingUseCase for injection from a CoroutineDispatcher and an
 * IssueTicketRepositoryImpl. get() resolves both and passes them to UseCaseModule through the
 * static provides method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.GetIssueTicketPagingUseCase;
import javax.inject.Provider;
import app.driver.repository.IssueTicketRepositoryImpl;

public final class GetIssueTicketPageUseCaseFactory implements Factory<GetIssueTicketPagingUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the IssueTicketRepositoryImpl that the module receives as issueTicketRepository.
   */
  private final Provider<IssueTicketRepositoryImpl> issueTicketRepositoryProvider;

  public GetIssueTicketPageUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> issueTicketRepositoryProvider) {
    // Both fields are final, so each factory keeps the providers it was built with.
    this.dispatcherProvider = dispatcherProvider;
    this.issueTicketRepositoryProvider = issueTicketRepositoryProvider;
  }

  @Override
  public GetIssueTicketPagingUseCase get() {
    // Each call resolves the CoroutineDispatcher provider, then the IssueTicketRepositoryImpl provider, and calls
    // the module again.
    return providesGetIssueTicketPageUseCase(dispatcherProvider.get(), issueTicketRepositoryProvider.get());
  }

  public static GetIssueTicketPageUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<IssueTicketRepositoryImpl> issueTicketRepositoryProvider) {
    // Stores the providers without resolving them.
    return new GetIssueTicketPageUseCaseFactory(dispatcherProvider, issueTicketRepositoryProvider);
  }

  /**
   * Can be called with ready values, bypassing the providers.
   */
  public static GetIssueTicketPagingUseCase providesGetIssueTicketPageUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, IssueTicketRepositoryImpl issueTicketRepository) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetIssueTicketPageUseCase(dispatcher, issueTicketRepository));
  }
}
