/*
 * Supplies a GetWeeklyHistoryInfoUseCase, which UseCaseModule builds from a CoroutineDispatcher
 * and a DriverRepositoryImpl. Each get() resolves both providers and asks the module for a result.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetWeeklyHistoryInfoUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetWeeklyHistoryInfoUseCaseFactory implements Factory<GetWeeklyHistoryInfoUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DriverRepositoryImpl> repositoryProvider;

  public GetWeeklyHistoryInfoUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWeeklyHistoryInfoUseCase get() {
    // The two providers are resolved in the module's parameter order, dispatcher first, and are
    // looked up again on every call.
    return providesGetWeeklyHistoryInfoUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetWeeklyHistoryInfoUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    return new GetWeeklyHistoryInfoUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static GetWeeklyHistoryInfoUseCase providesGetWeeklyHistoryInfoUseCase(
      CoroutineDispatcher scope, DriverRepositoryImpl repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing use case fails at injection rather than later.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetWeeklyHistoryInfoUseCase(scope, repository));
  }
}
