/*
 * Supplies DeleteRecentLocation, the type injection sites must request, built from a
 * CoroutineDispatcher and DriverRepositoryImpl when get() is called. The module method's result is
 * checked for null before it is returned.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import recentlocations.DeleteRecentLocation;

public final class DeleteRecentListUseCaseFactory implements Factory<DeleteRecentLocation> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Resolved on every get() after the dispatcher provider; if the dispatcher provider throws, this
   * one is never asked.
   */
  private final Provider<DriverRepositoryImpl> dependencyProvider;

  public DeleteRecentListUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeleteRecentLocation get() {
    return providesDeleteRecentListUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static DeleteRecentListUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    return new DeleteRecentListUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static DeleteRecentLocation providesDeleteRecentListUseCase(CoroutineDispatcher dispatcher,
      DriverRepositoryImpl dependency) {
    // Callable directly with ready instances, skipping the providers; a null result still throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDeleteRecentListUseCase(dispatcher, dependency));
  }
}
