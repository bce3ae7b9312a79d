package app.di2;

import app.driver.repository.DriverApiImpl;
import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.HeatMapUsableUseCase;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for HeatMapUsableUseCase, which needs both DriverRepositoryImpl and
 * DriverApiImpl.
 */
public final class GetHeatMapUsableUseCaseFactory implements Factory<HeatMapUsableUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<DriverRepositoryImpl> repositoryProvider;

  /**
   * Holds the DriverApiImpl, despite the ride prefix.
   */
  private final Le.a_2<DriverApiImpl> rideRepositoryProvider;

  public GetHeatMapUsableUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider,
      Le.a_2<DriverApiImpl> rideRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  /**
   * The three providers are resolved left to right on every call.
   */
  @Override
  public HeatMapUsableUseCase get() {
    return providesGetHeatMapUsableUseCase(dispatcherProvider.get(), repositoryProvider.get(), rideRepositoryProvider.get());
  }

  public static GetHeatMapUsableUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider,
      Le.a_2<DriverApiImpl> rideRepositoryProvider) {
    return new GetHeatMapUsableUseCaseFactory(dispatcherProvider, repositoryProvider, rideRepositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static HeatMapUsableUseCase providesGetHeatMapUsableUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository,
      DriverApiImpl driverApiImpl) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetHeatMapUsableUseCase(dispatcher, repository, driverApiImpl));
  }
}
