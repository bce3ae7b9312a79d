/*
 * Supplies CheckIdentifierUseCase to the injection graph by resolving a CoroutineDispatcher and a
 * LoginRepository on each get(). The values are passed to UseCaseModule through the static provide
 * method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.LoginRepository;
import usecase.CheckIdentifierUseCase;

public final class CheckIdentifierUseCaseFactory implements Factory<CheckIdentifierUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the LoginRepository that the module receives as loginRepository.
   */
  private final Provider<LoginRepository> identifierRepositoryProvider;

  public CheckIdentifierUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<LoginRepository> identifierRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.identifierRepositoryProvider = identifierRepositoryProvider;
  }

  @Override
  public CheckIdentifierUseCase get() {
    // Resolves the dispatcher first, then the repository, and builds a new result each time.
    return provideCheckIdentifierUseCase(dispatcherProvider.get(), identifierRepositoryProvider.get());
  }

  public static CheckIdentifierUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<LoginRepository> identifierRepositoryProvider) {
    // Only stores the providers; resolution waits for get().
    return new CheckIdentifierUseCaseFactory(dispatcherProvider, identifierRepositoryProvider);
  }

  public static CheckIdentifierUseCase provideCheckIdentifierUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, LoginRepository loginRepository) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckIdentifierUseCase(dispatcher, loginRepository));
  }
}
