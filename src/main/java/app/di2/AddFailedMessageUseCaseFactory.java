package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;
import ride.usecase.AddFailedMessageUseCase;

/**
 * Dagger Factory for AddFailedMessageUseCase, built from a dispatcher and an OrderRepository.
 */
public final class AddFailedMessageUseCaseFactory implements Factory<AddFailedMessageUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<OrderRepository> repositoryProvider;

  public AddFailedMessageUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Asks both providers again on every call. This class caches nothing.
   */
  @Override
  public AddFailedMessageUseCase get() {
    return provideAddFailedMessageUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static AddFailedMessageUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    return new AddFailedMessageUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Usable without a factory. Throws NullPointerException if the module returns null.
   */
  public static AddFailedMessageUseCase provideAddFailedMessageUseCase(
      L_2 dispatcher, OrderRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddFailedMessageUseCase(dispatcher, repository));
  }
}
