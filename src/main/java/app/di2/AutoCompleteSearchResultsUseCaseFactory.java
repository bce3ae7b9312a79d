/*
 * Produces AutoCompleteSearchResultsUseCase the same way as the detail factory, but through the
 * module's results method. Each get() reads the dispatcher provider and then the
 * PlaceRepositoryImpl provider, and returns the module's result once it is checked to be non-null.
 */
package app.di2;

import app.autocomplete.usecase.AutoCompleteSearchResultsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.PlaceRepositoryImpl;

public final class AutoCompleteSearchResultsUseCaseFactory implements Factory<AutoCompleteSearchResultsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<PlaceRepositoryImpl> searchParamsProvider;

  public AutoCompleteSearchResultsUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<PlaceRepositoryImpl> searchParamsProvider) {
    this.dispatcher = dispatcher;
    this.searchParamsProvider = searchParamsProvider;
  }

  @Override
  public AutoCompleteSearchResultsUseCase get() {
    return providesAutoCompleteSearchResultsUseCase(dispatcher.get(), searchParamsProvider.get());
  }

  /**
   * Returns a new factory on each call. It only stores the two providers and does not resolve them
   * until get().
   */
  public static AutoCompleteSearchResultsUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PlaceRepositoryImpl> searchParamsProvider) {
    return new AutoCompleteSearchResultsUseCaseFactory(dispatcher, searchParamsProvider);
  }

  /**
   * Static, so a Dagger component can build the use case from values it has already resolved,
   * without a factory object.
   */
  public static AutoCompleteSearchResultsUseCase providesAutoCompleteSearchResultsUseCase(
      CoroutineDispatcher dispatcher, PlaceRepositoryImpl searchParamsProvider) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesAutoCompleteSearchResultsUseCase(dispatcher, searchParamsProvider));
  }
}
