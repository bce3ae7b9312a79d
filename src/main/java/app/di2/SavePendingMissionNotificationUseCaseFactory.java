/*
 * Supplies SavePendingMissionNotificationUseCase to injection. The constructor stores a
 * CoroutineDispatcher provider and a MissionRepository provider, get() resolves both, and the
 * static provides method passes them to UseCaseModule and rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.mission.SavePendingMissionNotificationUseCase;
import app.driver.repository.MissionRepository;

public final class SavePendingMissionNotificationUseCaseFactory implements Factory<SavePendingMissionNotificationUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the MissionRepository that the module receives as missionRepository.
   */
  private final Provider<MissionRepository> missionNotificationStoreProvider;

  public SavePendingMissionNotificationUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> missionNotificationStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.missionNotificationStoreProvider = missionNotificationStoreProvider;
  }

  @Override
  public SavePendingMissionNotificationUseCase get() {
    // Both providers are asked on each call, dispatcher first, and no instance is kept.
    return providesSavePendingMissionNotificationUseCase(dispatcherProvider.get(), missionNotificationStoreProvider.get());
  }

  public static SavePendingMissionNotificationUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> missionNotificationStoreProvider) {
    // Stores the providers without resolving them.
    return new SavePendingMissionNotificationUseCaseFactory(dispatcherProvider, missionNotificationStoreProvider);
  }

  /**
   * Can be called with ready values, skipping the providers.
   */
  public static SavePendingMissionNotificationUseCase providesSavePendingMissionNotificationUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, MissionRepository missionRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSavePendingMissionNotificationUseCase(dispatcher, missionRepository));
  }
}
