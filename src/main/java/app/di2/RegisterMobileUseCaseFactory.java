package app.di2;

import app.api.DriverApi;
import app.usecase.RegisterMobileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for RegisterMobileUseCase. It depends on DriverApi rather than a repository.
 */
public final class RegisterMobileUseCaseFactory implements Factory<RegisterMobileUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  /**
   * Named as a repository provider, but it holds the DriverApi.
   */
  private final Le.a_2<DriverApi> repositoryProvider;

  public RegisterMobileUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverApi> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterMobileUseCase get() {
    return providesRegisterMobileUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static RegisterMobileUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverApi> repositoryProvider) {
    return new RegisterMobileUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static RegisterMobileUseCase providesRegisterMobileUseCase(L_2 dispatcher,
      DriverApi driverApi) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRegisterMobileUseCase(dispatcher, driverApi));
  }
}
