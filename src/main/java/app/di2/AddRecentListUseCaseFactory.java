/*
 * Supplies Dagger with an AddRecentLocation, which UseCaseModule builds from a CoroutineDispatcher
 * and a DriverRepositoryImpl. Only the providers are stored, and each get() resolves them anew
 * before calling the module.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import recentlocations.AddRecentLocation;

public final class AddRecentListUseCaseFactory implements Factory<AddRecentLocation> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DriverRepositoryImpl> repositoryProvider;

  public AddRecentListUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddRecentLocation get() {
    // The order of the arguments matches the module's signature, dispatcher first and then
    // repository.
    return providesAddRecentListUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static AddRecentListUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    return new AddRecentListUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static AddRecentLocation providesAddRecentListUseCase(CoroutineDispatcher scope,
      DriverRepositoryImpl repository) {
    // If the module yields null, Dagger's precondition throws NullPointerException instead of
    // passing null to the caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesAddRecentListUseCase(scope, repository));
  }
}
