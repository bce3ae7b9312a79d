package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import app.bank.display.PreferenceStore;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.FetchAppVersionUseCase;
import kotlinx.coroutines.L_2;

/**
 * Combines the L_2 value, DriverRepositoryImpl and PreferenceStore. All three must be bound in the
 * graph before this type can be supplied.
 */
public final class FetchAppVersionUseCaseFactory implements Factory<FetchAppVersionUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  private final Provider<PreferenceStore> settings;

  public FetchAppVersionUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<PreferenceStore> settings) {
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.settings = settings;
  }

  public static FetchAppVersionUseCaseFactory create(Provider<L_2> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<PreferenceStore> settings) {
    return new FetchAppVersionUseCaseFactory(dispatcher, repository, settings);
  }

  /**
   * The parameter order matches providesFetchAppVersionUseCase. A null return from it becomes a
   * NullPointerException.
   */
  public static FetchAppVersionUseCase providesFetchAppVersionUseCase(
      L_2 dispatcher, DriverRepositoryImpl repository, PreferenceStore settings) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesFetchAppVersionUseCase(dispatcher, repository, settings));
  }

  /**
   * Resolves dispatcher, repository and settings in that order on every call.
   */
  @Override
  public FetchAppVersionUseCase get() {
    return providesFetchAppVersionUseCase(dispatcher.get(), repository.get(), settings.get());
  }
}
