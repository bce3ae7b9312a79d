/*
 * Makes a LanguageUpdateChecker out of a PreferenceStore by calling
 * RepositoryModule.provideLanguageRepository. The store's provider is resolved each time get()
 * runs.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import language.LanguageUpdateChecker;
import app.bank.display.PreferenceStore;

public final class LanguageRepositoryFactory implements Factory<LanguageUpdateChecker> {
  private final Provider<PreferenceStore> localDataSource;

  public LanguageRepositoryFactory(Provider<PreferenceStore> localDataSource) {
    this.localDataSource = localDataSource;
  }

  public static LanguageRepositoryFactory create(Provider<PreferenceStore> localDataSource) {
    return new LanguageRepositoryFactory(localDataSource);
  }

  public static LanguageUpdateChecker provideLanguageRepository(PreferenceStore localDataSource) {
    // Fails with NullPointerException if the module hands back null, so injected checkers are
    // never null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLanguageRepository(localDataSource));
  }

  @Override
  public LanguageUpdateChecker get() {
    // One dependency and one lookup per call.
    return provideLanguageRepository(localDataSource.get());
  }
}
