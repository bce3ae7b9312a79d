/*
 * Supplies a FetchDeliveryConfigUseCase, which UseCaseModule builds from a CoroutineDispatcher and
 * a DeliveryRepository. Only the providers are kept, so each get() resolves them and calls the
 * module again.
 */
package app.di2;

import app.delivery.FetchDeliveryConfigUseCase;
import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The bound type is FetchDeliveryConfigUseCase, while the module method is named for getting the
 * delivery config.
 */
public final class GetDeliveryConfigUseCaseFactory implements Factory<FetchDeliveryConfigUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DeliveryRepository> repositoryProvider;

  public GetDeliveryConfigUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DeliveryRepository> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDeliveryConfigUseCase get() {
    // Each call resolves the dispatcher and then the repository, reusing nothing from earlier
    // calls.
    return providesGetDeliveryConfigUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetDeliveryConfigUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DeliveryRepository> repositoryProvider) {
    return new GetDeliveryConfigUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static FetchDeliveryConfigUseCase providesGetDeliveryConfigUseCase(
      CoroutineDispatcher scope, DeliveryRepository repository) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDeliveryConfigUseCase(scope, repository));
  }
}
