/*
 * Supplies a WaitAdminRideCheckUseCase, which UseCaseModule builds from a CoroutineDispatcher and
 * a DeliveryRepository. The factory stores the providers and resolves both every time get() is
 * called.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.WaitAdminRideCheckUseCase;

public final class WaitAdminRideCheckUseCaseFactory implements Factory<WaitAdminRideCheckUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DeliveryRepository> repositoryProvider;

  public WaitAdminRideCheckUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DeliveryRepository> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WaitAdminRideCheckUseCase get() {
    // The dispatcher is resolved before the DeliveryRepository, matching the module's parameter
    // order, and both are resolved anew each time.
    return provideWaitAdminRideCheckUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static WaitAdminRideCheckUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DeliveryRepository> repositoryProvider) {
    return new WaitAdminRideCheckUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static WaitAdminRideCheckUseCase provideWaitAdminRideCheckUseCase(CoroutineDispatcher scope,
      DeliveryRepository repository) {
    // If the module returns null, Dagger's precondition throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideWaitAdminRideCheckUseCase(scope, repository));
  }
}
