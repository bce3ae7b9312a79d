/*
 * Builds CheckWithdrawalAvailableUseCase by resolving a coroutine dispatcher and a
 * DriverRepositoryImpl from their providers and passing both to UseCaseModule.INSTANCE. The static
 * provide method holds the null check, so get() and direct callers share the same rule.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckWithdrawalAvailableUseCase;
import javax.inject.Provider;

public final class CheckWithdrawalAvailableUseCaseFactory implements Factory<CheckWithdrawalAvailableUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> firstProvider;

  public CheckWithdrawalAvailableUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Resolves the dispatcher first, then the repository, as Java evaluates arguments left to right;
   * each call reaches the module again with no caching.
   */
  @Override
  public CheckWithdrawalAvailableUseCase get() {
    return provideCheckWithdrawalAvailableUseCase(dispatcher.get(), firstProvider.get());
  }

  public static CheckWithdrawalAvailableUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> firstProvider) {
    return new CheckWithdrawalAvailableUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static CheckWithdrawalAvailableUseCase provideCheckWithdrawalAvailableUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckWithdrawalAvailableUseCase(dispatcher, driverRepository));
  }
}
