/*
 * Supplies a HealthDeclarationUseCase, which UseCaseModule builds from a CoroutineDispatcher and a
 * DriverRepositoryImpl. The factory holds the two providers and resolves both whenever get() is
 * called.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.HealthDeclarationUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The bound type is HealthDeclarationUseCase, and the module call and method names below refer to
 * the daily state use case.
 */
public final class GetDailyHealthDeclarationStateUseCaseFactory implements Factory<HealthDeclarationUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DriverRepositoryImpl> repositoryProvider;

  public GetDailyHealthDeclarationStateUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HealthDeclarationUseCase get() {
    // The arguments are resolved in the order the module expects, dispatcher and then repository.
    return providesGetDailyHealthDeclarationStateUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetDailyHealthDeclarationStateUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    return new GetDailyHealthDeclarationStateUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static HealthDeclarationUseCase providesGetDailyHealthDeclarationStateUseCase(
      CoroutineDispatcher scope, DriverRepositoryImpl repository) {
    // Throws NullPointerException when the module returns null, so consumers never receive a null
    // health-declaration use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDailyHealthDeclarationStateUseCase(scope, repository));
  }
}
