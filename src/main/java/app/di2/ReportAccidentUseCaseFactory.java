/*
 * Builds a ReportAccidentUseCase from a coroutine dispatcher and a RideService of the ride.api2
 * package, delegating to UseCaseModule. get() resolves both providers per call, and the static
 * provide method rejects null.
 */
package app.di2;

import app.ride3.ReportAccidentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.api2.RideService;

public final class ReportAccidentUseCaseFactory implements Factory<ReportAccidentUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the ride.api2 RideService, a different type from the RideService that
   * RideLocalDataSourceFactory produces.
   */
  private final javax.inject.Provider<RideService> repositoryProvider;

  public ReportAccidentUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<RideService> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportAccidentUseCase get() {
    // Dispatcher first, then the service.
    return providesReportAccidentUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static ReportAccidentUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<RideService> repositoryProvider) {
    return new ReportAccidentUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static ReportAccidentUseCase providesReportAccidentUseCase(
      CoroutineDispatcher dispatcher, RideService rideRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesReportAccidentUseCase(dispatcher, rideRepository));
  }
}
