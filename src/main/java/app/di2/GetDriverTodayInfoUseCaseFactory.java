package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.RateRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;
import driver.usecase.DriverTodayInfoUseCase;

/**
 * Dagger Factory for DriverTodayInfoUseCase, combining DriverRepositoryImpl with
 * RateRepositoryImpl.
 */
public final class GetDriverTodayInfoUseCaseFactory implements Factory<DriverTodayInfoUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<DriverRepositoryImpl> repositoryProvider;

  /**
   * Despite its name, this provider supplies the RateRepositoryImpl passed as rateRepository.
   */
  private final Le.a_2<RateRepositoryImpl> serviceProvider;

  public GetDriverTodayInfoUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider,
      Le.a_2<RateRepositoryImpl> serviceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Resolves all three providers on every call, left to right.
   */
  @Override
  public DriverTodayInfoUseCase get() {
    return providesGetDriverTodayInfoUseCase(dispatcherProvider.get(), repositoryProvider.get(), serviceProvider.get());
  }

  public static GetDriverTodayInfoUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider,
      Le.a_2<RateRepositoryImpl> serviceProvider) {
    return new GetDriverTodayInfoUseCaseFactory(dispatcherProvider, repositoryProvider, serviceProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static DriverTodayInfoUseCase providesGetDriverTodayInfoUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository,
      RateRepositoryImpl rateRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDriverTodayInfoUseCase(dispatcher, repository, rateRepository));
  }
}
