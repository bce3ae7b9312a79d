/*
 * Builds GetNewsDetailUseCase by resolving a coroutine dispatcher, an InboxRepositoryImpl and a
 * DriverRemoteDataSource, then passing them to UseCaseModule.INSTANCE. The use case receives a
 * remote data source alongside the repository, and its construction is entirely up to the module;
 * this class only sequences the provider calls and enforces a non-null result.
 */
package app.di2;

import app.driver.repository.DriverRemoteDataSource;
import app.driver.repository.InboxRepositoryImpl;
import app.inbox.GetNewsDetailUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GetNewsDetailUseCaseFactory implements Factory<GetNewsDetailUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<InboxRepositoryImpl> firstProvider;

  private final Provider<DriverRemoteDataSource> secondProvider;

  public GetNewsDetailUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<InboxRepositoryImpl> firstProvider,
      Provider<DriverRemoteDataSource> secondProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Resolves all three providers on each call, with nothing cached between calls.
   */
  @Override
  public GetNewsDetailUseCase get() {
    return providesGetNewsDetailUseCase(dispatcher.get(), firstProvider.get(), secondProvider.get());
  }

  public static GetNewsDetailUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<InboxRepositoryImpl> firstProvider,
      Provider<DriverRemoteDataSource> secondProvider) {
    return new GetNewsDetailUseCaseFactory(dispatcher, firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static GetNewsDetailUseCase providesGetNewsDetailUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      InboxRepositoryImpl repository, DriverRemoteDataSource driverDataSource) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetNewsDetailUseCase(dispatcher, repository, driverDataSource));
  }
}
