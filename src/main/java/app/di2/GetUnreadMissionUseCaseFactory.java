/*
 * Supplies GetUnreadMissionUseCase from a coroutine dispatcher, a MissionRepository and a
 * PreferenceStore. The constructor stores the three providers. get() resolves them in declaration
 * order and passes them through the static method to UseCaseModule, which must return non-null.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.MissionRepository;
import app.mission.GetUnreadMissionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUnreadMissionUseCaseFactory implements Factory<GetUnreadMissionUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * The MissionRepository dependency, despite the Source suffix.
   */
  private final Provider<MissionRepository> missionSource;

  /**
   * Holds a PreferenceStore, not a MissionRepository, so go by the declared type rather than the
   * name when changing it.
   */
  private final Provider<PreferenceStore> missionRepository;

  public GetUnreadMissionUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<MissionRepository> missionSource, Provider<PreferenceStore> missionRepository) {
    this.dispatcher = dispatcher;
    this.missionSource = missionSource;
    this.missionRepository = missionRepository;
  }

  @Override
  public GetUnreadMissionUseCase get() {
    return providesGetUnreadMissionUseCase(dispatcher.get(), missionSource.get(), missionRepository.get());
  }

  public static GetUnreadMissionUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<MissionRepository> missionSource, Provider<PreferenceStore> missionRepository) {
    return new GetUnreadMissionUseCaseFactory(dispatcher, missionSource, missionRepository);
  }

  public static GetUnreadMissionUseCase providesGetUnreadMissionUseCase(
      CoroutineDispatcher dispatcher, MissionRepository missionSource,
      PreferenceStore missionRepository) {
    // The module's third parameter receives the PreferenceStore, and a null result stops here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetUnreadMissionUseCase(dispatcher, missionSource, missionRepository));
  }
}
