/*
 * Builds an AutoCompleteSearchDetailUseCase for Dagger. get() takes a CoroutineDispatcher and a
 * PlaceRepositoryImpl from its two providers and passes both to UseCaseModule, whose result must
 * not be null. No instance is cached here, so any reuse depends on how the providers and the
 * component are scoped.
 */
package app.di2;

import app.autocomplete.usecase.AutoCompleteSearchDetailUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.PlaceRepositoryImpl;

public final class AutoCompleteSearchDetailUseCaseFactory implements Factory<AutoCompleteSearchDetailUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Yields the PlaceRepositoryImpl, which is the module's second argument.
   */
  private final Provider<PlaceRepositoryImpl> searchDetailParamsProvider;

  public AutoCompleteSearchDetailUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<PlaceRepositoryImpl> searchDetailParamsProvider) {
    this.dispatcher = dispatcher;
    this.searchDetailParamsProvider = searchDetailParamsProvider;
  }

  @Override
  public AutoCompleteSearchDetailUseCase get() {
    return providesAutoCompleteSearchDetailUseCase(dispatcher.get(), searchDetailParamsProvider.get());
  }

  public static AutoCompleteSearchDetailUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PlaceRepositoryImpl> searchDetailParamsProvider) {
    return new AutoCompleteSearchDetailUseCaseFactory(dispatcher, searchDetailParamsProvider);
  }

  public static AutoCompleteSearchDetailUseCase providesAutoCompleteSearchDetailUseCase(
      CoroutineDispatcher dispatcher, PlaceRepositoryImpl searchDetailParamsProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesAutoCompleteSearchDetailUseCase(dispatcher, searchDetailParamsProvider));
  }
}
