/*
 * Supplies ReportQrPaymentUseCase from a CoroutineDispatcher and two other use cases,
 * UpdateRideUseCase and RideBalanceUseCase. get() resolves the three providers in that order and
 * hands the values to UseCaseModule; a null result throws NullPointerException. The factory caches
 * no value.
 */
package app.di2;

import balance.usecase.RideBalanceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import pay.ReportQrPaymentUseCase;
import ride.usecase.UpdateRideUseCase;

public final class ReportQrPaymentUseCaseFactory implements Factory<ReportQrPaymentUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies another use case, not a repository, despite the generic field name.
   */
  private final Provider<UpdateRideUseCase> dependencyProvider;

  /**
   * Same RideBalanceUseCase input as CheckQrPaymentStatusUseCaseFactory takes.
   */
  private final Provider<RideBalanceUseCase> rideBalanceUseCaseProvider;

  public ReportQrPaymentUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<UpdateRideUseCase> dependencyProvider,
      Provider<RideBalanceUseCase> rideBalanceUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
    this.rideBalanceUseCaseProvider = rideBalanceUseCaseProvider;
  }

  @Override
  public ReportQrPaymentUseCase get() {
    // Each call asks all three providers again; a failure in one stops the rest.
    return provideReportQrPaymentUseCase(dispatcherProvider.get(), dependencyProvider.get(), rideBalanceUseCaseProvider.get());
  }

  public static ReportQrPaymentUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<UpdateRideUseCase> dependencyProvider,
      Provider<RideBalanceUseCase> rideBalanceUseCaseProvider) {
    return new ReportQrPaymentUseCaseFactory(dispatcherProvider, dependencyProvider, rideBalanceUseCaseProvider);
  }

  public static ReportQrPaymentUseCase provideReportQrPaymentUseCase(
      CoroutineDispatcher dispatcher, UpdateRideUseCase dependency,
      RideBalanceUseCase rideBalanceUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReportQrPaymentUseCase(dispatcher, dependency, rideBalanceUseCase));
  }
}
