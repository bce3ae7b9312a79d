/*
 * Supplies LoanInfoUseCase from a CoroutineDispatcher and BalanceRepositoryImpl: get() resolves
 * both through stored providers and hands them to UseCaseModule, rejecting a null return with
 * NullPointerException.
 */
package app.di2;

import balance.usecase.LoanInfoUseCase;
import app.driver.repository.BalanceRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Requests for LoanInfoUseCase are met here, even though the class and method names say
 * GetLoanInfo.
 */
public final class GetLoanInfoUseCaseFactory implements Factory<LoanInfoUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<BalanceRepositoryImpl> dependencyProvider;

  public GetLoanInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public LoanInfoUseCase get() {
    // Each get() repeats both lookups and the module call; no instance is kept.
    return providesGetLoanInfoUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static GetLoanInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> dependencyProvider) {
    // Does the same as the constructor and resolves nothing.
    return new GetLoanInfoUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static LoanInfoUseCase providesGetLoanInfoUseCase(CoroutineDispatcher dispatcher,
      BalanceRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetLoanInfoUseCase(dispatcher, dependency));
  }
}
