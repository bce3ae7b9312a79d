package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;
import ride.usecase.ReservationUpComing;

/**
 * Dagger Factory for ReservationUpComing, built from a dispatcher provider and an OrderRepository
 * provider.
 */
public final class GetReservationUpComingUseCaseFactory implements Factory<ReservationUpComing> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<OrderRepository> repositoryProvider;

  public GetReservationUpComingUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves both providers again. Any sharing of instances comes from the providers or
   * the module, not from this class.
   */
  @Override
  public ReservationUpComing get() {
    return provideGetReservationUpComingUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static GetReservationUpComingUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<OrderRepository> repositoryProvider) {
    return new GetReservationUpComingUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ReservationUpComing provideGetReservationUpComingUseCase(
      L_2 dispatcher, OrderRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReservationUpComingUseCase(dispatcher, repository));
  }
}
