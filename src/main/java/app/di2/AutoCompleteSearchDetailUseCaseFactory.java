package app.di2;

import app.autocomplete.usecase.AutoCompleteSearchDetailUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import app.driver.repository.PlaceRepositoryImpl;

/**
 * Supplies AutoCompleteSearchDetailUseCase. Each get() fetches a fresh value from both providers
 * before calling UseCaseModule, and nothing is kept between calls.
 */
public final class AutoCompleteSearchDetailUseCaseFactory implements Factory<AutoCompleteSearchDetailUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<PlaceRepositoryImpl> searchDetailParamsProvider;

  public AutoCompleteSearchDetailUseCaseFactory(Provider<L_2> dispatcher,
      Provider<PlaceRepositoryImpl> searchDetailParamsProvider) {
    this.dispatcher = dispatcher;
    this.searchDetailParamsProvider = searchDetailParamsProvider;
  }

  @Override
  public AutoCompleteSearchDetailUseCase get() {
    return providesAutoCompleteSearchDetailUseCase(dispatcher.get(), searchDetailParamsProvider.get());
  }

  public static AutoCompleteSearchDetailUseCaseFactory create(
      Provider<L_2> dispatcher,
      Provider<PlaceRepositoryImpl> searchDetailParamsProvider) {
    return new AutoCompleteSearchDetailUseCaseFactory(dispatcher, searchDetailParamsProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies. A null from the module
   * throws NullPointerException.
   */
  public static AutoCompleteSearchDetailUseCase providesAutoCompleteSearchDetailUseCase(
      L_2 dispatcher, PlaceRepositoryImpl searchDetailParamsProvider) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesAutoCompleteSearchDetailUseCase(dispatcher, searchDetailParamsProvider));
  }
}
