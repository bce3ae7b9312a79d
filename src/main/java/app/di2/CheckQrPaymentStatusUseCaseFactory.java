/*
 * Supplies CheckQrPaymentStatusUseCase from three inputs: a CoroutineDispatcher,
 * PaymentTopUpRepositoryImpl and RideBalanceUseCase. get() resolves them in that order, passes
 * them to UseCaseModule, and throws NullPointerException if the module returns null. The factory
 * keeps no built instance, so each get() produces the value afresh.
 */
package app.di2;

import app.driver.repository.PaymentTopUpRepositoryImpl;
import balance.usecase.RideBalanceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import pay.CheckQrPaymentStatusUseCase;

public final class CheckQrPaymentStatusUseCaseFactory implements Factory<CheckQrPaymentStatusUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PaymentTopUpRepositoryImpl> dependencyProvider;

  /**
   * This provider yields another use case, RideBalanceUseCase, so each get() of this factory also
   * resolves that one.
   */
  private final Provider<RideBalanceUseCase> rideBalanceUseCaseProvider;

  public CheckQrPaymentStatusUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PaymentTopUpRepositoryImpl> dependencyProvider,
      Provider<RideBalanceUseCase> rideBalanceUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
    this.rideBalanceUseCaseProvider = rideBalanceUseCaseProvider;
  }

  @Override
  public CheckQrPaymentStatusUseCase get() {
    // The argument order here must match the static method's parameters; all three types differ,
    // so a swap would fail to compile.
    return provideCheckQrPaymentStatusUseCase(dispatcherProvider.get(), dependencyProvider.get(), rideBalanceUseCaseProvider.get());
  }

  public static CheckQrPaymentStatusUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PaymentTopUpRepositoryImpl> dependencyProvider,
      Provider<RideBalanceUseCase> rideBalanceUseCaseProvider) {
    return new CheckQrPaymentStatusUseCaseFactory(dispatcherProvider, dependencyProvider, rideBalanceUseCaseProvider);
  }

  public static CheckQrPaymentStatusUseCase provideCheckQrPaymentStatusUseCase(
      CoroutineDispatcher dispatcher, PaymentTopUpRepositoryImpl dependency,
      RideBalanceUseCase rideBalanceUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckQrPaymentStatusUseCase(dispatcher, dependency, rideBalanceUseCase));
  }
}
