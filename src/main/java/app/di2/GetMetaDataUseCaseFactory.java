/*
 * Supplies a GetMetaDataUseCase, which UseCaseModule builds from a CoroutineDispatcher and a
 * DriverRepositoryImpl. Each get() resolves both stored providers and calls the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import login.usecase.GetMetaDataUseCase;
import app.driver.repository.DriverRepositoryImpl;

public final class GetMetaDataUseCaseFactory implements Factory<GetMetaDataUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DriverRepositoryImpl> repositoryProvider;

  public GetMetaDataUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMetaDataUseCase get() {
    // The dispatcher is resolved before the repository, matching the order of
    // provideGetMetaDataUseCase's parameters.
    return provideGetMetaDataUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetMetaDataUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    return new GetMetaDataUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static GetMetaDataUseCase provideGetMetaDataUseCase(CoroutineDispatcher scope,
      DriverRepositoryImpl repository) {
    // A null result from the module triggers NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetMetaDataUseCase(scope, repository));
  }
}
