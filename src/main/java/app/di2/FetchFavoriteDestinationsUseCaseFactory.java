/*
 * Supplies FetchFavoriteDestinationsUseCase by passing a dispatcher and a PlaceRepositoryImpl to
 * UseCaseModule.providesFetchFavoriteDestinationsUseCase each time get() is called.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.PlaceRepositoryImpl;
import favorite.destination.FetchFavoriteDestinationsUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchFavoriteDestinationsUseCaseFactory implements Factory<FetchFavoriteDestinationsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named favoriteRepository but typed to the concrete PlaceRepositoryImpl, which the graph must
   * therefore bind directly.
   */
  private final Provider<PlaceRepositoryImpl> favoriteRepository;

  public FetchFavoriteDestinationsUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<PlaceRepositoryImpl> favoriteRepository) {
    this.dispatcher = dispatcher;
    this.favoriteRepository = favoriteRepository;
  }

  public static FetchFavoriteDestinationsUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<PlaceRepositoryImpl> favoriteRepository) {
    return new FetchFavoriteDestinationsUseCaseFactory(dispatcher, favoriteRepository);
  }

  public static FetchFavoriteDestinationsUseCase providesFetchFavoriteDestinationsUseCase(
      CoroutineDispatcher dispatcher, PlaceRepositoryImpl favoriteRepository) {
    // checkNotNullFromProvides rejects a null module result with NullPointerException, so the
    // returned use case is never null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesFetchFavoriteDestinationsUseCase(dispatcher, favoriteRepository));
  }

  @Override
  public FetchFavoriteDestinationsUseCase get() {
    // Nothing is stored between calls; the providers decide whether repeated calls see the same
    // dispatcher and repository.
    return providesFetchFavoriteDestinationsUseCase(dispatcher.get(), favoriteRepository.get());
  }
}
