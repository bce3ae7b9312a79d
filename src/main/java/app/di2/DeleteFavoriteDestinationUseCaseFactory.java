/*
 * Supplies DeleteFavoriteDestinationUseCase from a CoroutineDispatcher and PlaceRepositoryImpl.
 * create() and the constructor only keep the providers. get() resolves both, dispatcher first, and
 * passes them to UseCaseModule, which must not return null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import favorite.destination.DeleteFavoriteDestinationUseCase;
import app.driver.repository.PlaceRepositoryImpl;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteFavoriteDestinationUseCaseFactory implements Factory<DeleteFavoriteDestinationUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Typed as the concrete PlaceRepositoryImpl, so the graph must be able to supply that class
   * itself.
   */
  private final Provider<PlaceRepositoryImpl> dependencyProvider;

  public DeleteFavoriteDestinationUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PlaceRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeleteFavoriteDestinationUseCase get() {
    // This factory holds no instance, so every get() runs the module method again.
    return providesDeleteFavoriteDestinationUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static DeleteFavoriteDestinationUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PlaceRepositoryImpl> dependencyProvider) {
    return new DeleteFavoriteDestinationUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static DeleteFavoriteDestinationUseCase providesDeleteFavoriteDestinationUseCase(
      CoroutineDispatcher dispatcher, PlaceRepositoryImpl dependency) {
    // Usable without providers when both inputs are at hand; the null check still applies.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDeleteFavoriteDestinationUseCase(dispatcher, dependency));
  }
}
