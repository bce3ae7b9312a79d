/*
 * Builds a DriverMissionHistoryPagingSource whenever get() runs. A CoroutineDispatcher,
 * MissionRepository and PreferenceStore are resolved in that order from stored providers and
 * passed to UseCaseModule. A null result raises NullPointerException, and no instance is kept, so
 * each call yields whatever the module method returns anew.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.MissionRepository;
import app.mission.DriverMissionHistoryPagingSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies DriverMissionHistoryPagingSource. Unlike the mission detail and list factories, it
 * takes no TrueTimeDataSource: only the CoroutineDispatcher value, MissionRepository and PreferenceStore.
 */
public final class GetMissionHistoryListPageUseCaseFactory implements Factory<DriverMissionHistoryPagingSource> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<MissionRepository> dependencyProvider;

  /**
   * Third provider, asked last and only after the dispatcher and repository providers have
   * returned.
   */
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public GetMissionHistoryListPageUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> dependencyProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public DriverMissionHistoryPagingSource get() {
    // The factory returns the paging source type directly, though its method name speaks of a use
    // case; injection sites ask for DriverMissionHistoryPagingSource.
    return providesGetMissionHistoryListPageUseCase(dispatcherProvider.get(), dependencyProvider.get(), preferenceStoreProvider.get());
  }

  public static GetMissionHistoryListPageUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> dependencyProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new GetMissionHistoryListPageUseCaseFactory(dispatcherProvider, dependencyProvider, preferenceStoreProvider);
  }

  public static DriverMissionHistoryPagingSource providesGetMissionHistoryListPageUseCase(
      CoroutineDispatcher dispatcher, MissionRepository dependency,
      PreferenceStore preferenceStore) {
    // Static form for callers that already hold the three values.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetMissionHistoryListPageUseCase(dispatcher, dependency, preferenceStore));
  }
}
