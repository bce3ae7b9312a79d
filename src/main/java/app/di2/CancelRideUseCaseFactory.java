package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;
import ride.usecase.CancelRideUseCase;

/**
 * Dagger Factory for CancelRideUseCase, built from a dispatcher and an OrderRepository.
 */
public final class CancelRideUseCaseFactory implements Factory<CancelRideUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<OrderRepository> repositoryProvider;

  public CancelRideUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are asked again on every call, and nothing is cached here.
   */
  @Override
  public CancelRideUseCase get() {
    return provideCancelRideUseCaseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static CancelRideUseCaseFactory create(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    return new CancelRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static CancelRideUseCase provideCancelRideUseCaseCase(L_2 dispatcher,
      OrderRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCancelRideUseCaseCase(dispatcher, repository));
  }
}
