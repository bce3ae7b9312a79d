/*
 * Supplies a GetCpfMonthlyInfoUseCase, which UseCaseModule builds from a CoroutineDispatcher and
 * two repositories of different types, a BalanceRepositoryImpl and a DriverRepositoryImpl. The
 * factory stores the three providers and resolves each of them on every get() before calling the
 * module.
 */
package app.di2;

import app.driver.repository.BalanceRepositoryImpl;
import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.GetCpfMonthlyInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetCpfMonthlyInfoUseCaseFactory implements Factory<GetCpfMonthlyInfoUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * Supplies the BalanceRepositoryImpl, which the module takes as its second argument.
   */
  private final Provider<BalanceRepositoryImpl> firstRepositoryProvider;

  /**
   * Supplies the DriverRepositoryImpl, which the module takes as its third argument.
   */
  private final Provider<DriverRepositoryImpl> secondRepositoryProvider;

  public GetCpfMonthlyInfoUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<BalanceRepositoryImpl> firstRepositoryProvider,
      Provider<DriverRepositoryImpl> secondRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public GetCpfMonthlyInfoUseCase get() {
    // The dispatcher, balance repository and driver repository are resolved in that order on every
    // call, matching the module's signature.
    return providesGetCpfMonthlyInfoUseCase(scopeProvider.get(), firstRepositoryProvider.get(), secondRepositoryProvider.get());
  }

  public static GetCpfMonthlyInfoUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<BalanceRepositoryImpl> firstRepositoryProvider,
      Provider<DriverRepositoryImpl> secondRepositoryProvider) {
    return new GetCpfMonthlyInfoUseCaseFactory(scopeProvider, firstRepositoryProvider, secondRepositoryProvider);
  }

  public static GetCpfMonthlyInfoUseCase providesGetCpfMonthlyInfoUseCase(
      CoroutineDispatcher scope, BalanceRepositoryImpl firstRepository,
      DriverRepositoryImpl secondRepository) {
    // If the module returns null, Dagger's precondition throws NullPointerException instead of
    // injecting it.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetCpfMonthlyInfoUseCase(scope, firstRepository, secondRepository));
  }
}
