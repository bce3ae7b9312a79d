/*
 * Each get() resolves a CoroutineDispatcher and a DeliveryRepository, in that order, and passes
 * them to UseCaseModule's method. The result is returned after a null check that throws
 * NullPointerException.
 */
package app.di2;

import app.driver.repository.DeliveryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.RequestBuildMessageTemplateUseCase;

/**
 * Supplies RequestBuildMessageTemplateUseCase from a CoroutineDispatcher value and DeliveryRepository. Nothing is
 * built until get() is called.
 */
public final class RequestBuildMessageTemplateUseCaseFactory implements Factory<RequestBuildMessageTemplateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * DeliveryRepository provider; it is not asked if the dispatcher provider throws first.
   */
  private final Provider<DeliveryRepository> dependencyProvider;

  public RequestBuildMessageTemplateUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DeliveryRepository> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RequestBuildMessageTemplateUseCase get() {
    // The factory keeps no copy, so two calls run the module method twice.
    return provideRequestBuildMessageTemplateUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  /**
   * Equivalent to the constructor, kept as a static entry point.
   */
  public static RequestBuildMessageTemplateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DeliveryRepository> dependencyProvider) {
    return new RequestBuildMessageTemplateUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static RequestBuildMessageTemplateUseCase provideRequestBuildMessageTemplateUseCase(
      CoroutineDispatcher dispatcher, DeliveryRepository dependency) {
    // Usable with resolved values and no providers; null still fails here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRequestBuildMessageTemplateUseCase(dispatcher, dependency));
  }
}
