package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import usecase.RequestBuildMessageTemplateUseCase;

/**
 * Supplies RequestBuildMessageTemplateUseCase from an L_2 value and DeliveryRepository. Nothing is
 * built until get() is called.
 */
public final class RequestBuildMessageTemplateUseCaseFactory implements Factory<RequestBuildMessageTemplateUseCase> {
  private final Provider<L_2> dispatcherProvider;

  private final Provider<DeliveryRepository> dependencyProvider;

  public RequestBuildMessageTemplateUseCaseFactory(Provider<L_2> dispatcherProvider,
      Provider<DeliveryRepository> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RequestBuildMessageTemplateUseCase get() {
    // Each call asks both providers and calls the module again. No instance is cached here.
    return provideRequestBuildMessageTemplateUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static RequestBuildMessageTemplateUseCaseFactory create(
      Provider<L_2> dispatcherProvider,
      Provider<DeliveryRepository> dependencyProvider) {
    return new RequestBuildMessageTemplateUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static RequestBuildMessageTemplateUseCase provideRequestBuildMessageTemplateUseCase(
      L_2 dispatcher, DeliveryRepository dependency) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRequestBuildMessageTemplateUseCase(dispatcher, dependency));
  }
}
