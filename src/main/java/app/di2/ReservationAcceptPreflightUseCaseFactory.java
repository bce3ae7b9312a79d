/*
 * Produces a ReservationPreflightUseCase by resolving a coroutine dispatcher and an
 * OrderRepository and passing them to
 * UseCaseModule.INSTANCE.provideReservationAcceptPreflightUseCase, returning the result only if it
 * is non-null.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ride.usecase.ReservationPreflightUseCase;

public final class ReservationAcceptPreflightUseCaseFactory implements Factory<ReservationPreflightUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<OrderRepository> firstProvider;

  /**
   * Holds the two providers; construction resolves nothing.
   */
  public ReservationAcceptPreflightUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<OrderRepository> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Each call resolves dispatcher then repository again; whether those are shared instances is up
   * to the providers.
   */
  @Override
  public ReservationPreflightUseCase get() {
    return provideReservationAcceptPreflightUseCase(dispatcher.get(), firstProvider.get());
  }

  public static ReservationAcceptPreflightUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<OrderRepository> firstProvider) {
    return new ReservationAcceptPreflightUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * A null result from the module becomes a NullPointerException.
   */
  public static ReservationPreflightUseCase provideReservationAcceptPreflightUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReservationAcceptPreflightUseCase(dispatcher, orderRepository));
  }
}
