/*
 * Builds a GetApproveHourlyRentalCarUseCase from a CoroutineDispatcher and a DriverRepositoryImpl
 * through UseCaseModule.providesGetApproveHourlyRentalCarUseCase. Nothing is kept between calls,
 * so every get() resolves both providers again.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetApproveHourlyRentalCarUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetApproveHourlyRentalCarUseCaseFactory implements Factory<GetApproveHourlyRentalCarUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Resolved only inside get(), so building the factory does not create the repository.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public GetApproveHourlyRentalCarUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public GetApproveHourlyRentalCarUseCase get() {
    // Delegates to the static method, so the null check applies on this path as well.
    return providesGetApproveHourlyRentalCarUseCase(scope.get(), repository.get());
  }

  public static GetApproveHourlyRentalCarUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<DriverRepositoryImpl> repository) {
    return new GetApproveHourlyRentalCarUseCaseFactory(scope, repository);
  }

  public static GetApproveHourlyRentalCarUseCase providesGetApproveHourlyRentalCarUseCase(
      CoroutineDispatcher scope, DriverRepositoryImpl repository) {
    // The module must not return null; if it does, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetApproveHourlyRentalCarUseCase(scope, repository));
  }
}
