/*
 * Provides the recent location list use case by handing a CoroutineDispatcher and a
 * DriverRepositoryImpl to UseCaseModule.providesFetchRecentListUseCase. The inputs are resolved at
 * each get() call, and a null return triggers NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import recentlocations.GetRecentLocationList;
import app.driver.repository.DriverRepositoryImpl;

public final class FetchRecentListUseCaseFactory implements Factory<GetRecentLocationList> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * The concrete DriverRepositoryImpl type is requested here rather than an interface, so the
   * graph must bind that exact type.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public FetchRecentListUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static FetchRecentListUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    return new FetchRecentListUseCaseFactory(scope, repository);
  }

  public static GetRecentLocationList providesFetchRecentListUseCase(CoroutineDispatcher scope,
      DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesFetchRecentListUseCase(scope, repository));
  }

  @Override
  public GetRecentLocationList get() {
    // Nothing is memoized here, so the module method runs once per call.
    return providesFetchRecentListUseCase(scope.get(), repository.get());
  }
}
