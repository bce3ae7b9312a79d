/*
 * Creates ReportSubmitOpinionUseCase from a CoroutineDispatcher, a DriverRepositoryImpl and an
 * IssueTicketRepositoryImpl. get() resolves the three providers on every call and passes the
 * values through a static method to UseCaseModule, which must not return null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.IssueTicketRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.issuereport.ReportSubmitOpinionUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ReportSubmitOpinionUseCaseFactory implements Factory<ReportSubmitOpinionUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the DriverRepositoryImpl passed to the module as its second argument.
     */
    private final Provider<DriverRepositoryImpl> repositoryProvider;

    /**
     * Provides the IssueTicketRepositoryImpl passed as the third argument.
     */
    private final Provider<IssueTicketRepositoryImpl> opinionProvider;

    /**
     * Stores the providers unread and without null checks.
     */
    public ReportSubmitOpinionUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<IssueTicketRepositoryImpl> opinionProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
        this.opinionProvider = opinionProvider;
    }

    public static ReportSubmitOpinionUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<IssueTicketRepositoryImpl> opinionProvider) {
        return new ReportSubmitOpinionUseCaseFactory(dispatcherProvider, repositoryProvider, opinionProvider);
    }

    public static ReportSubmitOpinionUseCase providesReportSubmitOpinionUseCase(CoroutineDispatcher dispatcher,
            DriverRepositoryImpl repository, IssueTicketRepositoryImpl opinion) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesReportSubmitOpinionUseCase(dispatcher, repository, opinion));
    }

    @Override
    public ReportSubmitOpinionUseCase get() {
        // Providers are read left to right, in the same order as the parameters.
        return providesReportSubmitOpinionUseCase(dispatcherProvider.get(), repositoryProvider.get(), opinionProvider.get());
    }
}
