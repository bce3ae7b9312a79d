package app.di2;

import app.delivery.AddEtaMessageForRideUseCase;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory for AddEtaMessageForRideUseCase, built from a dispatcher and an OrderRepository.
 */
public final class AddEtaMessageForRideUseCaseFactory implements Factory<AddEtaMessageForRideUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<OrderRepository> repositoryProvider;

  public AddEtaMessageForRideUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are asked again on every call, and nothing is kept between calls.
   */
  @Override
  public AddEtaMessageForRideUseCase get() {
    return provideAddEtaMessageForRideUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static AddEtaMessageForRideUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    return new AddEtaMessageForRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so injected fields never receive null.
   */
  public static AddEtaMessageForRideUseCase provideAddEtaMessageForRideUseCase(
      L_2 dispatcher, OrderRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddEtaMessageForRideUseCase(dispatcher, repository));
  }
}
