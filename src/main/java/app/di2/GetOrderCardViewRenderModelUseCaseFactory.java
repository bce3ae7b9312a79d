/*
 * Supplies an OrderCardRenderUseCase, which UseCaseModule builds from a CoroutineDispatcher and a
 * DeliveryRepository. The factory keeps both providers and resolves them again on each get().
 */
package app.di2;

import app.delivery.OrderCardRenderUseCase;
import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The bound type is OrderCardRenderUseCase, while the module method is named for the order card
 * view render model.
 */
public final class GetOrderCardViewRenderModelUseCaseFactory implements Factory<OrderCardRenderUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<DeliveryRepository> repositoryProvider;

  public GetOrderCardViewRenderModelUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DeliveryRepository> repositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderCardRenderUseCase get() {
    // The dispatcher is resolved first and the DeliveryRepository second, and both are resolved
    // again on every call.
    return provideGetOrderCardViewRenderModelUseCase(scopeProvider.get(), repositoryProvider.get());
  }

  public static GetOrderCardViewRenderModelUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider, Provider<DeliveryRepository> repositoryProvider) {
    return new GetOrderCardViewRenderModelUseCaseFactory(scopeProvider, repositoryProvider);
  }

  public static OrderCardRenderUseCase provideGetOrderCardViewRenderModelUseCase(
      CoroutineDispatcher scope, DeliveryRepository repository) {
    // A null return from the module raises NullPointerException, so a render use case is always
    // present when injected.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetOrderCardViewRenderModelUseCase(scope, repository));
  }
}
