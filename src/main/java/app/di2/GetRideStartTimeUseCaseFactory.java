/*
 * Produces a GetRideStartTimeUseCase from a CoroutineDispatcher, a TimeSource and a RideService
 * through UseCaseModule.providesGetRideStartTimeUseCase. get() resolves the three providers in
 * declared order and hands them to the static method, which checks the result for null.
 */
package app.di2;

import app.ride3.GetRideStartTimeUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.api2.RideService;
import ride.api2.TimeSource;

public final class GetRideStartTimeUseCaseFactory implements Factory<GetRideStartTimeUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Named startTimeRepository, but it provides a TimeSource, which is the module's second
   * argument.
   */
  private final Provider<TimeSource> startTimeRepository;

  /**
   * Named settingsRepository, but it provides a RideService, passed as the third argument.
   */
  private final Provider<RideService> settingsRepository;

  public GetRideStartTimeUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<TimeSource> startTimeRepository, Provider<RideService> settingsRepository) {
    this.scope = scope;
    this.startTimeRepository = startTimeRepository;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public GetRideStartTimeUseCase get() {
    // The three dependencies have different types, so a reordering mistake fails to compile. Each
    // is still fetched anew on every call.
    return providesGetRideStartTimeUseCase(scope.get(), startTimeRepository.get(), settingsRepository.get());
  }

  public static GetRideStartTimeUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<TimeSource> startTimeRepository, Provider<RideService> settingsRepository) {
    return new GetRideStartTimeUseCaseFactory(scope, startTimeRepository, settingsRepository);
  }

  public static GetRideStartTimeUseCase providesGetRideStartTimeUseCase(CoroutineDispatcher scope,
      TimeSource startTimeRepository, RideService settingsRepository) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetRideStartTimeUseCase(scope, startTimeRepository, settingsRepository));
  }
}
