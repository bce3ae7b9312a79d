/*
 * Builds GetNewsUseCase the same way as the news-detail factory: a coroutine dispatcher, an
 * InboxRepositoryImpl and a DriverRemoteDataSource are resolved from providers and passed to
 * UseCaseModule.INSTANCE, whose result must be non-null.
 */
package app.di2;

import app.driver.repository.DriverRemoteDataSource;
import app.driver.repository.InboxRepositoryImpl;
import app.inbox.GetNewsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GetNewsUseCaseFactory implements Factory<GetNewsUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<InboxRepositoryImpl> firstProvider;

  private final Provider<DriverRemoteDataSource> secondProvider;

  /**
   * Keeps the three providers without calling them, so dependency resolution is deferred until
   * get().
   */
  public GetNewsUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<InboxRepositoryImpl> firstProvider,
      Provider<DriverRemoteDataSource> secondProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Calls the providers in argument order on every invocation; nothing is reused from earlier
   * calls.
   */
  @Override
  public GetNewsUseCase get() {
    return providesGetNewsUseCase(dispatcher.get(), firstProvider.get(), secondProvider.get());
  }

  public static GetNewsUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<InboxRepositoryImpl> firstProvider,
      Provider<DriverRemoteDataSource> secondProvider) {
    return new GetNewsUseCaseFactory(dispatcher, firstProvider, secondProvider);
  }

  /**
   * A null from the module surfaces as NullPointerException here, not later in the caller.
   */
  public static GetNewsUseCase providesGetNewsUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      InboxRepositoryImpl repository, DriverRemoteDataSource driverDataSource) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetNewsUseCase(dispatcher, repository, driverDataSource));
  }
}
