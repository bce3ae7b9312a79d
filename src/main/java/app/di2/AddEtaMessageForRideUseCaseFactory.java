/*
 * Supplies AddEtaMessageForRideUseCase instances by passing a coroutine dispatcher and an
 * OrderRepository to UseCaseModule. get() reads both providers on every call. Callers that already
 * hold the two values can use the static provide method and skip the factory.
 */
package app.di2;

import app.delivery.AddEtaMessageForRideUseCase;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AddEtaMessageForRideUseCaseFactory implements Factory<AddEtaMessageForRideUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  public AddEtaMessageForRideUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddEtaMessageForRideUseCase get() {
    // Each call asks both providers again, so any reuse of the dispatcher or repository depends on
    // how those providers were built.
    return provideAddEtaMessageForRideUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static AddEtaMessageForRideUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    return new AddEtaMessageForRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static AddEtaMessageForRideUseCase provideAddEtaMessageForRideUseCase(
      CoroutineDispatcher dispatcher, OrderRepository repository) {
    // A null from the module surfaces here as a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddEtaMessageForRideUseCase(dispatcher, repository));
  }
}
