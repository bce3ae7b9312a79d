/*
 * Each get() resolves a CoroutineDispatcher and then a DriverRepositoryImpl through the stored
 * providers and passes both to UseCaseModule's providesSetOptionalUpdatePopupIgnoreTimeUseCase.
 * The result is returned only if non-null; otherwise NullPointerException is thrown. The
 * constructor and create() only store the providers.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.UpdatePopupIgnoreTimeUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The supplied type is UpdatePopupIgnoreTimeUseCase, so injection sites ask for that type. It is
 * built from a CoroutineDispatcher value and DriverRepositoryImpl.
 */
public final class SetOptionalUpdatePopupIgnoreTimeUseCaseFactory implements Factory<UpdatePopupIgnoreTimeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Asked only after the dispatcher provider returns; a failure there leaves this provider
   * untouched.
   */
  private final Provider<DriverRepositoryImpl> dependencyProvider;

  public SetOptionalUpdatePopupIgnoreTimeUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public UpdatePopupIgnoreTimeUseCase get() {
    // No instance is kept, so repeated calls build repeatedly.
    return providesSetOptionalUpdatePopupIgnoreTimeUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static SetOptionalUpdatePopupIgnoreTimeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    return new SetOptionalUpdatePopupIgnoreTimeUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static UpdatePopupIgnoreTimeUseCase providesSetOptionalUpdatePopupIgnoreTimeUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl dependency) {
    // Callable directly with both values already resolved; the same null check applies.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSetOptionalUpdatePopupIgnoreTimeUseCase(dispatcher, dependency));
  }
}
