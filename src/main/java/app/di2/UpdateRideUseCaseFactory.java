/*
 * Supplies an UpdateRideUseCase, which UseCaseModule builds from a CoroutineDispatcher and an
 * OrderRepository. Each get() resolves both providers again before calling the module.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.UpdateRideUseCase;

public final class UpdateRideUseCaseFactory implements Factory<UpdateRideUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * Despite its name, this provider supplies an OrderRepository, not a use case, and the module
   * takes it as its second argument.
   */
  private final Provider<OrderRepository> useCaseProvider;

  public UpdateRideUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrderRepository> useCaseProvider) {
    this.scopeProvider = scopeProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UpdateRideUseCase get() {
    // The dispatcher is resolved first and the OrderRepository second, on every call.
    return provideUpdateRideUseCase(scopeProvider.get(), useCaseProvider.get());
  }

  public static UpdateRideUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrderRepository> useCaseProvider) {
    return new UpdateRideUseCaseFactory(scopeProvider, useCaseProvider);
  }

  public static UpdateRideUseCase provideUpdateRideUseCase(CoroutineDispatcher scope,
      OrderRepository useCase) {
    // A null from the module produces a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateRideUseCase(scope, useCase));
  }
}
