/*
 * Builds a GetSplashInitDataStateUseCase from a dispatcher and a DriverRemoteDataSource by passing
 * both to UseCaseModule.INSTANCE. checkNotNullFromProvides turns a null result into a
 * NullPointerException. The factory holds only the two providers and resolves them again on every
 * get().
 */
package app.di2;

import app.driver.repository.DriverRemoteDataSource;
import app.driver.splash.GetSplashInitDataStateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetSplashInitDataStateUseCaseFactory implements Factory<GetSplashInitDataStateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * initDataRepository holds a DriverRemoteDataSource provider, so the module receives the remote
   * data source type directly.
   */
  private final Provider<DriverRemoteDataSource> initDataRepository;

  public GetSplashInitDataStateUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                              Provider<DriverRemoteDataSource> initDataRepository) {
    this.dispatcher = dispatcher;
    this.initDataRepository = initDataRepository;
  }

  @Override
  public GetSplashInitDataStateUseCase get() {
    return providesGetSplashInitDataStateUseCase(dispatcher.get(), initDataRepository.get());
  }

  public static GetSplashInitDataStateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRemoteDataSource> initDataRepository) {
    return new GetSplashInitDataStateUseCaseFactory(dispatcher, initDataRepository);
  }

  public static GetSplashInitDataStateUseCase providesGetSplashInitDataStateUseCase(
      CoroutineDispatcher dispatcher, DriverRemoteDataSource initDataRepository) {
    // Parameter order must match the module method: dispatcher first, data source second.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetSplashInitDataStateUseCase(dispatcher, initDataRepository));
  }
}
