/*
 * Produces FetchAppVersionUseCase by resolving three providers on each get() and passing the
 * values, in dispatcher, repository, settings order, to
 * UseCaseModule.providesFetchAppVersionUseCase.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bank.display.PreferenceStore;
import app.driver.repository.DriverRepositoryImpl;
import driver.usecase.FetchAppVersionUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Combines the CoroutineDispatcher value, DriverRepositoryImpl and PreferenceStore. All three must be bound in the
 * graph before this type can be supplied.
 */
public final class FetchAppVersionUseCaseFactory implements Factory<FetchAppVersionUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> repository;

  /**
   * Named settings. It holds a PreferenceStore provider, the same type
   * DateTimeLocalizeFormatterFactory reads.
   */
  private final Provider<PreferenceStore> settings;

  public FetchAppVersionUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<PreferenceStore> settings) {
    this.dispatcher = dispatcher;
    this.repository = repository;
    this.settings = settings;
  }

  public static FetchAppVersionUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> repository, Provider<PreferenceStore> settings) {
    return new FetchAppVersionUseCaseFactory(dispatcher, repository, settings);
  }

  public static FetchAppVersionUseCase providesFetchAppVersionUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl repository, PreferenceStore settings) {
    // Each argument has a distinct type, so the compiler enforces the order here. A null module
    // result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesFetchAppVersionUseCase(dispatcher, repository, settings));
  }

  @Override
  public FetchAppVersionUseCase get() {
    // Left-to-right evaluation resolves the dispatcher first and settings last, so an exception
    // from an earlier provider skips the later ones.
    return providesFetchAppVersionUseCase(dispatcher.get(), repository.get(), settings.get());
  }
}
