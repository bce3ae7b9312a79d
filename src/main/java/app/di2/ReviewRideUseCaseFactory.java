/*
 * Builds the ride review use case from a dispatcher, an OrderRepository and a DriverEventLogger.
 * get() resolves the three providers on every call and passes them to
 * UseCaseModule.provideReviewRideUseCase. That module method must not return null, or
 * NullPointerException is thrown.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.OrderRepository;
import app.ride.usecase.ReviewRideUseCase;
import app.telemetry.DriverEventLogger;

public final class ReviewRideUseCaseFactory implements Factory<ReviewRideUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  private final Provider<OrderRepository> rideRepository;

  /**
   * The reviewRepository field supplies a DriverEventLogger, which is the module method's third
   * argument.
   */
  private final Provider<DriverEventLogger> reviewRepository;

  public ReviewRideUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository, Provider<DriverEventLogger> reviewRepository) {
    this.scope = scope;
    this.rideRepository = rideRepository;
    this.reviewRepository = reviewRepository;
  }

  public static ReviewRideUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> rideRepository, Provider<DriverEventLogger> reviewRepository) {
    return new ReviewRideUseCaseFactory(scope, rideRepository, reviewRepository);
  }

  /**
   * The parameter types all differ, so the compiler rejects any reordering of the arguments.
   */
  public static ReviewRideUseCase provideReviewRideUseCase(CoroutineDispatcher scope,
      OrderRepository rideRepository, DriverEventLogger reviewRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideReviewRideUseCase(scope, rideRepository, reviewRepository));
  }

  @Override
  public ReviewRideUseCase get() {
    // Providers are dereferenced fresh for every call.
    return provideReviewRideUseCase(scope.get(), rideRepository.get(), reviewRepository.get());
  }
}
