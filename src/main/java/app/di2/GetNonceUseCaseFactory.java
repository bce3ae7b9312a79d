/*
 * Supplies a GetNonceUseCase, which UseCaseModule builds from a CoroutineDispatcher and a
 * PlayIntegrityApiImpl. Each get() resolves the two providers again and then delegates to the
 * module.
 */
package app.di2;

import app.driver.repository.PlayIntegrityApiImpl;
import app.integrity.GetNonceUseCase;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GetNonceUseCaseFactory implements Factory<GetNonceUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * Supplies the PlayIntegrityApiImpl, which the module receives as its second argument.
   */
  private final Provider<PlayIntegrityApiImpl> repositoryProvider;

  public GetNonceUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<PlayIntegrityApiImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNonceUseCase get() {
    // The arguments are resolved in the module's parameter order, and nothing is cached.
    return provideGetNonceUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetNonceUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<PlayIntegrityApiImpl> repositoryProvider) {
    return new GetNonceUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static GetNonceUseCase provideGetNonceUseCase(CoroutineDispatcher scope,
      PlayIntegrityApiImpl repository) {
    // If the module returns null, NullPointerException is thrown instead of passing null on.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetNonceUseCase(scope, repository));
  }
}
