/*
 * Creates a GetMissionListUseCase per get() call by resolving four providers, dispatcher first and
 * PreferenceStore last, and giving the values to UseCaseModule. If a provider throws, the later
 * ones are skipped and the module method does not run. If the module returns null,
 * NullPointerException is thrown instead of a value. Construction and create() touch none of the
 * providers.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.driver.repository.MissionRepository;
import app.driver.repository.TrueTimeDataSource;
import app.mission.GetMissionListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies GetMissionListUseCase from the same four inputs as GetMissionDetailUseCaseFactory, in
 * the same order: CoroutineDispatcher value, MissionRepository, TrueTimeDataSource, PreferenceStore.
 */
public final class GetMissionListUseCaseFactory implements Factory<GetMissionListUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Holds the MissionRepository provider; the same repository type feeds the mission detail and
   * history factories.
   */
  private final Provider<MissionRepository> dependencyProvider;

  private final Provider<TrueTimeDataSource> trueTimeDataSourceProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public GetMissionListUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> dependencyProvider,
      Provider<TrueTimeDataSource> trueTimeDataSourceProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
    this.trueTimeDataSourceProvider = trueTimeDataSourceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public GetMissionListUseCase get() {
    // This factory keeps no reference to earlier results, so repeated calls each go through the
    // module method.
    return providesGetMissionListUseCase(dispatcherProvider.get(), dependencyProvider.get(), trueTimeDataSourceProvider.get(), preferenceStoreProvider.get());
  }

  public static GetMissionListUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> dependencyProvider,
      Provider<TrueTimeDataSource> trueTimeDataSourceProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new GetMissionListUseCaseFactory(dispatcherProvider, dependencyProvider, trueTimeDataSourceProvider, preferenceStoreProvider);
  }

  /**
   * Static path that takes resolved values, skipping the providers entirely.
   */
  public static GetMissionListUseCase providesGetMissionListUseCase(CoroutineDispatcher dispatcher,
      MissionRepository dependency, TrueTimeDataSource trueTimeDataSource,
      PreferenceStore preferenceStore) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetMissionListUseCase(dispatcher, dependency, trueTimeDataSource, preferenceStore));
  }
}
