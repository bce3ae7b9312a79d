/*
 * Supplies a SkipRideReviewUseCase by resolving a dispatcher and an OrderRepository and passing
 * both to UseCaseModule.INSTANCE. checkNotNullFromProvides throws NullPointerException if the
 * module returns null. Every get() repeats the resolution, because the class keeps only its two
 * providers.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import app.ride.usecase.SkipRideReviewUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SkipRideReviewUseCaseFactory implements Factory<SkipRideReviewUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<OrderRepository> rideReviewRepository;

  public SkipRideReviewUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                      Provider<OrderRepository> rideReviewRepository) {
    this.dispatcher = dispatcher;
    this.rideReviewRepository = rideReviewRepository;
  }

  @Override
  public SkipRideReviewUseCase get() {
    // The dispatcher provider is asked first; if it throws, the OrderRepository provider is never
    // called.
    return provideSkipRideReviewUseCase(dispatcher.get(), rideReviewRepository.get());
  }

  public static SkipRideReviewUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> rideReviewRepository) {
    return new SkipRideReviewUseCaseFactory(dispatcher, rideReviewRepository);
  }

  public static SkipRideReviewUseCase provideSkipRideReviewUseCase(CoroutineDispatcher dispatcher,
      OrderRepository rideReviewRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSkipRideReviewUseCase(dispatcher, rideReviewRepository));
  }
}
