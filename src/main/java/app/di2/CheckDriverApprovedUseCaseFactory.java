package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckDriverIsApprovedUseCase;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory supplying CheckDriverIsApprovedUseCase from a dispatcher and a
 * DriverRepositoryImpl.
 */
public final class CheckDriverApprovedUseCaseFactory implements Factory<CheckDriverIsApprovedUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<DriverRepositoryImpl> repositoryProvider;

  public CheckDriverApprovedUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckDriverIsApprovedUseCase get() {
    return providesCheckDriverApprovedUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and adds no checks.
   */
  public static CheckDriverApprovedUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider) {
    return new CheckDriverApprovedUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Usable without a factory instance. A null result from the module throws NullPointerException.
   */
  public static CheckDriverIsApprovedUseCase providesCheckDriverApprovedUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckDriverApprovedUseCase(dispatcher, repository));
  }
}
