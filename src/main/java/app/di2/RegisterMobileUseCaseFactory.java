/*
 * Builds a RegisterMobileUseCase from a coroutine dispatcher and a DriverApi by delegating to
 * UseCaseModule. get() resolves both providers each time, and the static provide method rejects
 * null.
 */
package app.di2;

import app.api.DriverApi;
import app.usecase.RegisterMobileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RegisterMobileUseCaseFactory implements Factory<RegisterMobileUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies a DriverApi, passed as driverApi in the provide method.
   */
  private final javax.inject.Provider<DriverApi> repositoryProvider;

  public RegisterMobileUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverApi> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterMobileUseCase get() {
    // The dispatcher is resolved first, then the API object.
    return providesRegisterMobileUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static RegisterMobileUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverApi> repositoryProvider) {
    // A new factory is returned per call.
    return new RegisterMobileUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static RegisterMobileUseCase providesRegisterMobileUseCase(CoroutineDispatcher dispatcher,
      DriverApi driverApi) {
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRegisterMobileUseCase(dispatcher, driverApi));
  }
}
