/*
 * Builds a RequestWithdrawalUseCase from a coroutine dispatcher, a DriverRepositoryImpl and a
 * PreferenceStore. Each get() call resolves all three providers and hands the values to the static
 * provide method. That method delegates to UseCaseModule and rejects a null result.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.RequestWithdrawalUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountWithdrawalUseCaseFactory implements Factory<RequestWithdrawalUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Supplies the PreferenceStore passed as the third argument.
   */
  private final javax.inject.Provider<PreferenceStore> serviceProvider;

  public AccountWithdrawalUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<PreferenceStore> serviceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the dispatcher is resolved first, then the
   * repository, then the store. Nothing is cached between calls.
   */
  @Override
  public RequestWithdrawalUseCase get() {
    return provideAccountWithdrawalUseCase(dispatcherProvider.get(), repositoryProvider.get(), serviceProvider.get());
  }

  public static AccountWithdrawalUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<PreferenceStore> serviceProvider) {
    return new AccountWithdrawalUseCaseFactory(dispatcherProvider, repositoryProvider, serviceProvider);
  }

  public static RequestWithdrawalUseCase provideAccountWithdrawalUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      PreferenceStore preference) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAccountWithdrawalUseCase(dispatcher, repository, preference));
  }
}
