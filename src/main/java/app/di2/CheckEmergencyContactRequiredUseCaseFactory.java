package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckEmergencyContactRequiredUseCase;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for CheckEmergencyContactRequiredUseCase, built on DriverRepositoryImpl.
 */
public final class CheckEmergencyContactRequiredUseCaseFactory implements Factory<CheckEmergencyContactRequiredUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<DriverRepositoryImpl> repositoryProvider;

  /**
   * Only stores the providers, so a null provider fails with NullPointerException at get(), not
   * here.
   */
  public CheckEmergencyContactRequiredUseCaseFactory(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call asks both providers again, and nothing is held between calls.
   */
  @Override
  public CheckEmergencyContactRequiredUseCase get() {
    return providesCheckEmergencyContactRequiredUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static CheckEmergencyContactRequiredUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider) {
    return new CheckEmergencyContactRequiredUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static CheckEmergencyContactRequiredUseCase providesCheckEmergencyContactRequiredUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckEmergencyContactRequiredUseCase(dispatcher, repository));
  }
}
