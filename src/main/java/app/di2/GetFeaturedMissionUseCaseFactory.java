/*
 * Produces a GetRollingContentUseCase from five inputs: a coroutine dispatcher, a
 * DriverRepositoryImpl, a MissionRepository, an InboxRepositoryImpl and a PriceFormatter. get()
 * resolves all five providers in declaration order and passes them by position to the static
 * provide method. That method delegates to UseCaseModule and rejects null. Match each provider to
 * its parameter by type and position.
 */
package app.di2;

import app.compose.util.PriceFormatter;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.InboxRepositoryImpl;
import app.driver.repository.MissionRepository;
import app.mission.GetRollingContentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetFeaturedMissionUseCaseFactory implements Factory<GetRollingContentUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DriverRepositoryImpl> repositoryProvider;

  /**
   * Supplies the MissionRepository, passed third.
   */
  private final javax.inject.Provider<MissionRepository> rideRepositoryProvider;

  /**
   * Supplies the InboxRepositoryImpl, passed fourth.
   */
  private final javax.inject.Provider<InboxRepositoryImpl> missionRepositoryProvider;

  /**
   * Supplies the PriceFormatter, passed last.
   */
  private final javax.inject.Provider<PriceFormatter> settingsProvider;

  /**
   * Stores the five providers without resolving them, so building the factory does not create any
   * dependency.
   */
  public GetFeaturedMissionUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<MissionRepository> rideRepositoryProvider,
      javax.inject.Provider<InboxRepositoryImpl> missionRepositoryProvider,
      javax.inject.Provider<PriceFormatter> settingsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GetRollingContentUseCase get() {
    // The arguments follow the provide method's parameter order: dispatcher, driver repository,
    // mission repository, inbox repository, price formatter.
    return providesGetFeaturedMissionUseCase(dispatcherProvider.get(), repositoryProvider.get(), rideRepositoryProvider.get(), missionRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static GetFeaturedMissionUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DriverRepositoryImpl> repositoryProvider,
      javax.inject.Provider<MissionRepository> rideRepositoryProvider,
      javax.inject.Provider<InboxRepositoryImpl> missionRepositoryProvider,
      javax.inject.Provider<PriceFormatter> settingsProvider) {
    return new GetFeaturedMissionUseCaseFactory(dispatcherProvider, repositoryProvider, rideRepositoryProvider, missionRepositoryProvider, settingsProvider);
  }

  public static GetRollingContentUseCase providesGetFeaturedMissionUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository,
      MissionRepository missionRepository, InboxRepositoryImpl inboxRepository,
      PriceFormatter priceFormatter) {
    // The module's result is checked for null before it is returned, and a NullPointerException is
    // thrown otherwise.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetFeaturedMissionUseCase(dispatcher, repository, missionRepository, inboxRepository, priceFormatter));
  }
}
