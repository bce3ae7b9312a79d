/*
 * Builds DeleteLongRefreshTokenUseCase from a coroutine dispatcher and a LoginRepository, resolved
 * from providers and passed to UseCaseModule.INSTANCE, with the result checked for null before it
 * is returned.
 */
package app.di2;

import app.driver.repository.LoginRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.DeleteLongRefreshTokenUseCase;

public final class DeleteLongRefreshTokenUseCaseFactory implements Factory<DeleteLongRefreshTokenUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<LoginRepository> firstProvider;

  public DeleteLongRefreshTokenUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<LoginRepository> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * The dispatcher provider is called before the repository provider, matching the argument order
   * of the static method below.
   */
  @Override
  public DeleteLongRefreshTokenUseCase get() {
    return provideDeleteLongRefreshTokenUseCase(dispatcher.get(), firstProvider.get());
  }

  /**
   * Equivalent to the public constructor; both just store the providers.
   */
  public static DeleteLongRefreshTokenUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<LoginRepository> firstProvider) {
    return new DeleteLongRefreshTokenUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * The null check lives here rather than in get(), so direct callers get it too; a null from the
   * module throws NullPointerException.
   */
  public static DeleteLongRefreshTokenUseCase provideDeleteLongRefreshTokenUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, LoginRepository loginRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteLongRefreshTokenUseCase(dispatcher, loginRepository));
  }
}
