package app.di2;

import app.ride3.ReportAccidentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;
import ride.api2.RideService;

/**
 * Dagger Factory for ReportAccidentUseCase. The RideService it uses is the ride.api2 type.
 */
public final class ReportAccidentUseCaseFactory implements Factory<ReportAccidentUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<RideService> repositoryProvider;

  public ReportAccidentUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<RideService> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves both providers again, and nothing is kept between calls.
   */
  @Override
  public ReportAccidentUseCase get() {
    return providesReportAccidentUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static ReportAccidentUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<RideService> repositoryProvider) {
    return new ReportAccidentUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ReportAccidentUseCase providesReportAccidentUseCase(
      L_2 dispatcher, RideService rideRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesReportAccidentUseCase(dispatcher, rideRepository));
  }
}
