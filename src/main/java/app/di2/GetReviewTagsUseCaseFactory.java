/*
 * Creates ReviewTagUseCase instances from a coroutine dispatcher and a RateRepositoryImpl by
 * delegating to UseCaseModule. get() resolves both providers on each call. The static provide
 * method can be used directly with values that are already resolved.
 */
package app.di2;

import app.driver.repository.RateRepositoryImpl;
import app.rating.ReviewTagUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetReviewTagsUseCaseFactory implements Factory<ReviewTagUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the concrete RateRepositoryImpl, passed as rateRepository.
   */
  private final javax.inject.Provider<RateRepositoryImpl> repositoryProvider;

  public GetReviewTagsUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<RateRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReviewTagUseCase get() {
    // Dispatcher first, repository second, matching the provide method's parameters.
    return provideGetReviewTagsUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static GetReviewTagsUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<RateRepositoryImpl> repositoryProvider) {
    return new GetReviewTagsUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static ReviewTagUseCase provideGetReviewTagsUseCase(CoroutineDispatcher dispatcher,
      RateRepositoryImpl rateRepository) {
    // Throws NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReviewTagsUseCase(dispatcher, rateRepository));
  }
}
