/*
 * Supplies GetMissionDetailUseCase from four inputs: a CoroutineDispatcher, MissionRepository,
 * TrueTimeDataSource and PreferenceStore. The constructor and create() only store the providers.
 * get() resolves them and passes the values to UseCaseModule in the static method's parameter
 * order. A null module result becomes NullPointerException, and since nothing is cached, every
 * get() builds again.
 */
package app.di2;

import app.driver.repository.MissionRepository;
import app.driver.repository.TrueTimeDataSource;
import app.bank.display.PreferenceStore;
import app.mission.GetMissionDetailUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetMissionDetailUseCaseFactory implements Factory<GetMissionDetailUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<MissionRepository> dependencyProvider;

  /**
   * GetMissionListUseCaseFactory takes this same input, while the history paging factory goes
   * without it.
   */
  private final Provider<TrueTimeDataSource> trueTimeDataSourceProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Takes the four providers in the same order as create(); only the fields are set.
   */
  public GetMissionDetailUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> dependencyProvider,
      Provider<TrueTimeDataSource> trueTimeDataSourceProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
    this.trueTimeDataSourceProvider = trueTimeDataSourceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public GetMissionDetailUseCase get() {
    // The four get() calls run left to right: the CoroutineDispatcher provider first, the PreferenceStore provider
    // last. If one throws, the later ones are never asked and the module method does not run.
    return providesGetMissionDetailUseCase(dispatcherProvider.get(), dependencyProvider.get(), trueTimeDataSourceProvider.get(), preferenceStoreProvider.get());
  }

  public static GetMissionDetailUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MissionRepository> dependencyProvider,
      Provider<TrueTimeDataSource> trueTimeDataSourceProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new GetMissionDetailUseCaseFactory(dispatcherProvider, dependencyProvider, trueTimeDataSourceProvider, preferenceStoreProvider);
  }

  public static GetMissionDetailUseCase providesGetMissionDetailUseCase(
      CoroutineDispatcher dispatcher, MissionRepository dependency,
      TrueTimeDataSource trueTimeDataSource, PreferenceStore preferenceStore) {
    // Callable with ready instances when no providers exist; the null check still applies.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetMissionDetailUseCase(dispatcher, dependency, trueTimeDataSource, preferenceStore));
  }
}
