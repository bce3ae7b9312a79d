/*
 * Supplies Dagger with an AddFavoriteDestinationUseCase, built by UseCaseModule from a
 * CoroutineDispatcher and a PlaceRepositoryImpl. The factory keeps only the two providers, so each
 * get() resolves them again and asks the module for a result.
 */
package app.di2;

import app.driver.repository.PlaceRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import favorite.destination.AddFavoriteDestinationUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AddFavoriteDestinationUseCaseFactory implements Factory<AddFavoriteDestinationUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<PlaceRepositoryImpl> repositoryProvider;

  public AddFavoriteDestinationUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<PlaceRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddFavoriteDestinationUseCase get() {
    // Both providers are resolved on every call, dispatcher first and then repository, and nothing
    // from an earlier call is reused.
    return providesAddFavoriteDestinationUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static AddFavoriteDestinationUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<PlaceRepositoryImpl> repositoryProvider) {
    return new AddFavoriteDestinationUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static AddFavoriteDestinationUseCase providesAddFavoriteDestinationUseCase(
      CoroutineDispatcher scope, PlaceRepositoryImpl repository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so this
    // static path never hands out a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesAddFavoriteDestinationUseCase(scope, repository));
  }
}
