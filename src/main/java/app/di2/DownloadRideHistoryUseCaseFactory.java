/*
 * Produces a DownloadEarningUseCase by resolving a coroutine dispatcher and a DriverApi and
 * passing them to UseCaseModule.INSTANCE.providesDownloadRideHistoryUseCase, so the use case is
 * built from the API type directly rather than from a repository.
 */
package app.di2;

import app.api.DriverApi;
import app.usecase.DownloadEarningUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadRideHistoryUseCaseFactory implements Factory<DownloadEarningUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverApi> firstProvider;

  public DownloadRideHistoryUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverApi> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Each call resolves the dispatcher and then the DriverApi again.
   */
  @Override
  public DownloadEarningUseCase get() {
    return providesDownloadRideHistoryUseCase(dispatcher.get(), firstProvider.get());
  }

  public static DownloadRideHistoryUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<DriverApi> firstProvider) {
    return new DownloadRideHistoryUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Returns the module's object unchanged unless it is null, which throws NullPointerException.
   */
  public static DownloadEarningUseCase providesDownloadRideHistoryUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverApi driverApi) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDownloadRideHistoryUseCase(dispatcher, driverApi));
  }
}
