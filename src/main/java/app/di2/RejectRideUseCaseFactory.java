package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;
import usecase.RejectRideUseCase;

/**
 * Dagger Factory for RejectRideUseCase, built from a dispatcher and an OrderRepository.
 */
public final class RejectRideUseCaseFactory implements Factory<RejectRideUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<OrderRepository> repositoryProvider;

  public RejectRideUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers on every call. Any sharing of instances comes from the providers or
   * the module.
   */
  @Override
  public RejectRideUseCase get() {
    return providesRejectRideUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static RejectRideUseCaseFactory create(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    return new RejectRideUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static RejectRideUseCase providesRejectRideUseCase(L_2 dispatcher,
      OrderRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRejectRideUseCase(dispatcher, repository));
  }
}
