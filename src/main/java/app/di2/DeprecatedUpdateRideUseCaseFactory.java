/*
 * Wires the deprecated ride update use case from a CoroutineDispatcher and an OrderRepository.
 * Both providers are stored untouched and resolved on each get(). The values are passed to
 * UseCaseModule, whose result is null-checked before it is returned.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.OrderRepository;
import ride.usecase.DeprecatedUpdateRideUseCase;

public final class DeprecatedUpdateRideUseCaseFactory implements Factory<DeprecatedUpdateRideUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Holds the OrderRepository provider whose value is passed as the module method's second
   * argument.
   */
  private final Provider<OrderRepository> rideRepository;

  public DeprecatedUpdateRideUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository) {
    this.scope = scope;
    this.rideRepository = rideRepository;
  }

  public static DeprecatedUpdateRideUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository) {
    return new DeprecatedUpdateRideUseCaseFactory(scope, rideRepository);
  }

  public static DeprecatedUpdateRideUseCase provideDeprecatedUpdateRideUseCase(
      CoroutineDispatcher scope, OrderRepository rideRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeprecatedUpdateRideUseCase(scope, rideRepository));
  }

  @Override
  public DeprecatedUpdateRideUseCase get() {
    // The dispatcher is resolved before the repository, matching the parameter order of the
    // provide method.
    return provideDeprecatedUpdateRideUseCase(scope.get(), rideRepository.get());
  }
}
