/*
 * Provides ConfirmDailyHealthDeclarationUseCase to the injection graph. Each get() resolves a
 * CoroutineDispatcher and a DriverRepositoryImpl and passes them through the static provides
 * method to UseCaseModule, whose null result is rejected.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.ConfirmDailyHealthDeclarationUseCase;
import javax.inject.Provider;
import app.driver.repository.DriverRepositoryImpl;

public final class ConfirmDailyHealthDeclarationRequestUseCaseFactory implements Factory<ConfirmDailyHealthDeclarationUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverRepositoryImpl that is passed to the module as driverLocalStore.
   */
  private final Provider<DriverRepositoryImpl> driverLocalStoreProvider;

  public ConfirmDailyHealthDeclarationRequestUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.driverLocalStoreProvider = driverLocalStoreProvider;
  }

  @Override
  public ConfirmDailyHealthDeclarationUseCase get() {
    // Both providers are asked on each call, dispatcher first, and no instance is kept.
    return providesConfirmDailyHealthDeclarationRequestUseCase(dispatcherProvider.get(), driverLocalStoreProvider.get());
  }

  public static ConfirmDailyHealthDeclarationRequestUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    // Stores the providers; resolution is deferred to get().
    return new ConfirmDailyHealthDeclarationRequestUseCaseFactory(dispatcherProvider, driverLocalStoreProvider);
  }

  public static ConfirmDailyHealthDeclarationUseCase providesConfirmDailyHealthDeclarationRequestUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverLocalStore) {
    // Throws NullPointerException if the module returns null rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesConfirmDailyHealthDeclarationRequestUseCase(dispatcher, driverLocalStore));
  }
}
