/*
 * Supplies VerifyUpcomingRideUseCase from a coroutine dispatcher and an OrderRepository. The
 * stored providers are resolved on each get() and handed through the static method to
 * UseCaseModule, whose result is checked for null.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.VerifyUpcomingRideUseCase;

public final class VerifyUpcomingRideUseCaseFactory implements Factory<VerifyUpcomingRideUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Holds an OrderRepository, matched by type and not by the rideSource name.
   */
  private final Provider<OrderRepository> rideSource;

  public VerifyUpcomingRideUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> rideSource) {
    this.dispatcher = dispatcher;
    this.rideSource = rideSource;
  }

  @Override
  public VerifyUpcomingRideUseCase get() {
    // No caching, so two calls mean two module invocations.
    return providesVerifyUpcomingRideUseCase(dispatcher.get(), rideSource.get());
  }

  public static VerifyUpcomingRideUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> rideSource) {
    return new VerifyUpcomingRideUseCaseFactory(dispatcher, rideSource);
  }

  public static VerifyUpcomingRideUseCase providesVerifyUpcomingRideUseCase(
      CoroutineDispatcher dispatcher, OrderRepository rideSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesVerifyUpcomingRideUseCase(dispatcher, rideSource));
  }
}
