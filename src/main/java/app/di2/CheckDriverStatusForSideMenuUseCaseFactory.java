/*
 * Assembles a CheckDriverStatusUnapprovedUseCase from a coroutine dispatcher, a
 * DriverRepositoryImpl, a SupportEmailUseCase and AppResources. get() resolves the four providers
 * in that order and passes them to the static provide method. That method calls the UseCaseModule
 * method of the same name and throws if it returns null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.bank.display.AppResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.CheckDriverStatusUnapprovedUseCase;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.SupportEmailUseCase;

public final class CheckDriverStatusForSideMenuUseCaseFactory implements Factory<CheckDriverStatusUnapprovedUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Supplies the SupportEmailUseCase, another use case injected as a dependency of this one, so it
   * is resolved before this use case is built.
   */
  private final javax.inject.Provider<SupportEmailUseCase> settingsProvider;

  /**
   * Supplies the AppResources instance passed last.
   */
  private final javax.inject.Provider<AppResources> serviceProvider;

  public CheckDriverStatusForSideMenuUseCaseFactory(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<SupportEmailUseCase> settingsProvider,
      javax.inject.Provider<AppResources> serviceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CheckDriverStatusUnapprovedUseCase get() {
    // The argument order must match the provide method's parameters: dispatcher, repository,
    // SupportEmailUseCase, AppResources.
    return providesCheckDriverStatusFroSideMenuUseCase(dispatcherProvider.get(), repositoryProvider.get(), settingsProvider.get(), serviceProvider.get());
  }

  public static CheckDriverStatusForSideMenuUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<SupportEmailUseCase> settingsProvider,
      javax.inject.Provider<AppResources> serviceProvider) {
    return new CheckDriverStatusForSideMenuUseCaseFactory(dispatcherProvider, repositoryProvider, settingsProvider, serviceProvider);
  }

  public static CheckDriverStatusUnapprovedUseCase providesCheckDriverStatusFroSideMenuUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      SupportEmailUseCase supportEmailUseCase, AppResources appResources) {
    // The null check turns a null module result into a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCheckDriverStatusFroSideMenuUseCase(dispatcher, repository, supportEmailUseCase, appResources));
  }
}
