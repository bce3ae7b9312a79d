package app.di2;

import app.compose.util.PriceFormatter;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.InboxRepositoryImpl;
import app.driver.repository.MissionRepository;
import app.mission.GetRollingContentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.L_2;

/**
 * Dagger Factory whose product is GetRollingContentUseCase, although its name refers to a featured
 * mission.
 */
public final class GetFeaturedMissionUseCaseFactory implements Factory<GetRollingContentUseCase> {
  private final Le.a_2<L_2> dispatcherProvider;

  private final Le.a_2<DriverRepositoryImpl> repositoryProvider;

  /**
   * Holds the MissionRepository, despite the ride prefix.
   */
  private final Le.a_2<MissionRepository> rideRepositoryProvider;

  /**
   * Holds the InboxRepositoryImpl, despite the mission prefix.
   */
  private final Le.a_2<InboxRepositoryImpl> missionRepositoryProvider;

  /**
   * Holds the PriceFormatter.
   */
  private final Le.a_2<PriceFormatter> settingsProvider;

  public GetFeaturedMissionUseCaseFactory(Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider,
      Le.a_2<MissionRepository> rideRepositoryProvider,
      Le.a_2<InboxRepositoryImpl> missionRepositoryProvider,
      Le.a_2<PriceFormatter> settingsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The five providers are resolved left to right on each call. Argument position, not field name,
   * decides which parameter each one fills.
   */
  @Override
  public GetRollingContentUseCase get() {
    return providesGetFeaturedMissionUseCase(dispatcherProvider.get(), repositoryProvider.get(), rideRepositoryProvider.get(), missionRepositoryProvider.get(), settingsProvider.get());
  }

  public static GetFeaturedMissionUseCaseFactory create(
      Le.a_2<L_2> dispatcherProvider,
      Le.a_2<DriverRepositoryImpl> repositoryProvider,
      Le.a_2<MissionRepository> rideRepositoryProvider,
      Le.a_2<InboxRepositoryImpl> missionRepositoryProvider,
      Le.a_2<PriceFormatter> settingsProvider) {
    return new GetFeaturedMissionUseCaseFactory(dispatcherProvider, repositoryProvider, rideRepositoryProvider, missionRepositoryProvider, settingsProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static GetRollingContentUseCase providesGetFeaturedMissionUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository,
      MissionRepository missionRepository, InboxRepositoryImpl inboxRepository,
      PriceFormatter priceFormatter) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetFeaturedMissionUseCase(dispatcher, repository, missionRepository, inboxRepository, priceFormatter));
  }
}
