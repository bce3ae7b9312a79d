package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.EmergencyNumberUseCase;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for EmergencyNumberUseCase, built from a dispatcher and a DriverRepositoryImpl.
 */
public final class GetEmergencyNumberUseCaseFactory implements Factory<EmergencyNumberUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<DriverRepositoryImpl> repositoryProvider;

  public GetEmergencyNumberUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers on every call. Any sharing of instances comes from the providers or
   * the module.
   */
  @Override
  public EmergencyNumberUseCase get() {
    return providesGetEmergencyNumberUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static GetEmergencyNumberUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider) {
    return new GetEmergencyNumberUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static EmergencyNumberUseCase providesGetEmergencyNumberUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetEmergencyNumberUseCase(dispatcher, repository));
  }
}
