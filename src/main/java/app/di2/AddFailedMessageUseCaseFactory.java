/*
 * Produces AddFailedMessageUseCase objects for injection. The dispatcher and OrderRepository
 * providers stay unresolved until get() runs. Their values then go to UseCaseModule through the
 * static provide method.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.AddFailedMessageUseCase;

/**
 * Holds only provider references, so constructing it does not touch the dispatcher or the
 * repository.
 */
public final class AddFailedMessageUseCaseFactory implements Factory<AddFailedMessageUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<OrderRepository> repositoryProvider;

  public AddFailedMessageUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddFailedMessageUseCase get() {
    return provideAddFailedMessageUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static AddFailedMessageUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<OrderRepository> repositoryProvider) {
    // Static equivalent of the constructor; it returns a new factory on each call.
    return new AddFailedMessageUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static AddFailedMessageUseCase provideAddFailedMessageUseCase(
      CoroutineDispatcher dispatcher, OrderRepository repository) {
    // The module result passes through checkNotNullFromProvides, which throws on null instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddFailedMessageUseCase(dispatcher, repository));
  }
}
