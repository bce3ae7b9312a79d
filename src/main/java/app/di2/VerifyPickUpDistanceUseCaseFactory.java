/*
 * Supplies VerifyPickUpDistanceUseCase from a coroutine dispatcher, an OrderRepository and a
 * GeoDistanceCalculator. The constructor only stores providers. get() resolves them in order and
 * passes them through the static method to UseCaseModule, which throws NullPointerException on a
 * null result.
 */
package app.di2;

import app.driver.repository.GeoDistanceCalculator;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.VerifyPickUpDistanceUseCase;

public final class VerifyPickUpDistanceUseCaseFactory implements Factory<VerifyPickUpDistanceUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Holds an OrderRepository despite the locationSource name.
   */
  private final Provider<OrderRepository> locationSource;

  /**
   * Holds a GeoDistanceCalculator, and the validator name does not change the bound type.
   */
  private final Provider<GeoDistanceCalculator> distanceValidator;

  public VerifyPickUpDistanceUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> locationSource,
      Provider<GeoDistanceCalculator> distanceValidator) {
    this.dispatcher = dispatcher;
    this.locationSource = locationSource;
    this.distanceValidator = distanceValidator;
  }

  @Override
  public VerifyPickUpDistanceUseCase get() {
    // Resolved values are not kept, so each call builds through the module again.
    return providesVerifyPickUpDistanceUseCase(dispatcher.get(), locationSource.get(), distanceValidator.get());
  }

  public static VerifyPickUpDistanceUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> locationSource,
      Provider<GeoDistanceCalculator> distanceValidator) {
    return new VerifyPickUpDistanceUseCaseFactory(dispatcher, locationSource, distanceValidator);
  }

  public static VerifyPickUpDistanceUseCase providesVerifyPickUpDistanceUseCase(
      CoroutineDispatcher dispatcher, OrderRepository locationSource,
      GeoDistanceCalculator distanceValidator) {
    // Parameter order must stay dispatcher, order repository, distance calculator to match the
    // module.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesVerifyPickUpDistanceUseCase(dispatcher, locationSource, distanceValidator));
  }
}
