/*
 * Supplies a MyRateUseCase, which UseCaseModule builds from a CoroutineDispatcher and a
 * RateRepositoryImpl. The factory stores the providers and resolves them each time get() runs.
 */
package app.di2;

import app.driver.repository.RateRepositoryImpl;
import app.rating.MyRateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetMyRateUseCaseFactory implements Factory<MyRateUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<RateRepositoryImpl> repositoryProvider;

  public GetMyRateUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<RateRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyRateUseCase get() {
    // Both dependencies are fetched fresh on every call, dispatcher first and then repository.
    return provideGetMyRateUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetMyRateUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<RateRepositoryImpl> repositoryProvider) {
    return new GetMyRateUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static MyRateUseCase provideGetMyRateUseCase(CoroutineDispatcher scope,
      RateRepositoryImpl repository) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetMyRateUseCase(scope, repository));
  }
}
