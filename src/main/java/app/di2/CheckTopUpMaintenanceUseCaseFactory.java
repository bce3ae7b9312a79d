/*
 * Builds CheckTopUpMaintenanceUseCase for injection. Each get() resolves a CoroutineDispatcher and
 * a BalanceRepositoryImpl and passes them through the static provides method to UseCaseModule,
 * which must not return null.
 */
package app.di2;

import balance.usecase.CheckTopUpMaintenanceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.BalanceRepositoryImpl;

public final class CheckTopUpMaintenanceUseCaseFactory implements Factory<CheckTopUpMaintenanceUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the BalanceRepositoryImpl that the module takes as paymentRepository.
   */
  private final Provider<BalanceRepositoryImpl> paymentRepositoryProvider;

  public CheckTopUpMaintenanceUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> paymentRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CheckTopUpMaintenanceUseCase get() {
    // Nothing is cached, so every call asks both providers again, dispatcher first.
    return providesCheckTopUpMaintenanceUseCase(dispatcherProvider.get(), paymentRepositoryProvider.get());
  }

  public static CheckTopUpMaintenanceUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<BalanceRepositoryImpl> paymentRepositoryProvider) {
    // Keeps the providers unresolved until get() is called.
    return new CheckTopUpMaintenanceUseCaseFactory(dispatcherProvider, paymentRepositoryProvider);
  }

  public static CheckTopUpMaintenanceUseCase providesCheckTopUpMaintenanceUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, BalanceRepositoryImpl paymentRepository) {
    // A null module result raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckTopUpMaintenanceUseCase(dispatcher, paymentRepository));
  }
}
