/*
 * Binds LoginUseCase: get() resolves both providers and delegates to the static provide method,
 * which calls UseCaseModule and rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.LoginUseCase;
import javax.inject.Provider;
import app.driver.repository.DriverRepositoryImpl;

/**
 * Builds LoginUseCase from the CoroutineDispatcher value and a DriverRepositoryImpl; no instance is kept between
 * calls.
 */
public final class LoginUseCaseFactory implements Factory<LoginUseCase> {
  /**
   * Resolved first in every get(), before the repository provider.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverRepositoryImpl that is passed to the module as driverLocalStore.
   */
  private final Provider<DriverRepositoryImpl> driverLocalStoreProvider;

  public LoginUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.driverLocalStoreProvider = driverLocalStoreProvider;
  }

  @Override
  public LoginUseCase get() {
    return provideLoginUseCase(dispatcherProvider.get(), driverLocalStoreProvider.get());
  }

  public static LoginUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    // Only stores the providers; resolution waits for get().
    return new LoginUseCaseFactory(dispatcherProvider, driverLocalStoreProvider);
  }

  /**
   * Can be called with ready values to skip the providers.
   */
  public static LoginUseCase provideLoginUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      DriverRepositoryImpl driverLocalStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLoginUseCase(dispatcher, driverLocalStore));
  }
}
