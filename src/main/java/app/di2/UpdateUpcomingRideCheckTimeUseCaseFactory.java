/*
 * Yields an UpdateUpcomingRideCheckTimeUseCase by resolving a dispatcher and an OrderRepository
 * and handing them to UseCaseModule.INSTANCE. A null module result is turned into a
 * NullPointerException. The constructor and create() only keep the providers, so building the
 * factory never touches the dependencies.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.UpdateUpcomingRideCheckTimeUseCase;

public final class UpdateUpcomingRideCheckTimeUseCaseFactory implements Factory<UpdateUpcomingRideCheckTimeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<OrderRepository> checkTimeRepository;

  public UpdateUpcomingRideCheckTimeUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> checkTimeRepository) {
    this.dispatcher = dispatcher;
    this.checkTimeRepository = checkTimeRepository;
  }

  @Override
  public UpdateUpcomingRideCheckTimeUseCase get() {
    // Dependencies are resolved only here, once per call, with the dispatcher first.
    return providesUpdateUpcomingRideCheckTimeUseCase(dispatcher.get(), checkTimeRepository.get());
  }

  public static UpdateUpcomingRideCheckTimeUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> checkTimeRepository) {
    return new UpdateUpcomingRideCheckTimeUseCaseFactory(dispatcher, checkTimeRepository);
  }

  public static UpdateUpcomingRideCheckTimeUseCase providesUpdateUpcomingRideCheckTimeUseCase(
      CoroutineDispatcher dispatcher, OrderRepository checkTimeRepository) {
    // The module is called with the dispatcher first and the repository second, matching its
    // parameter order.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateUpcomingRideCheckTimeUseCase(dispatcher, checkTimeRepository));
  }
}
