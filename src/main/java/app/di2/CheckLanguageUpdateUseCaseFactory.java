/*
 * Builds an UpdateLanguageUseCase on demand: get() resolves the dispatcher and the
 * LanguageUpdateChecker through their providers, then calls UseCaseModule's
 * provideCheckLanguageUpdateUseCase and refuses a null result.
 */
package app.di2;

import app.language.update.UpdateLanguageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import language.LanguageUpdateChecker;

/**
 * The supplied type is UpdateLanguageUseCase, so injection sites must ask for that type. It is
 * built from a CoroutineDispatcher value and a LanguageUpdateChecker.
 */
public final class CheckLanguageUpdateUseCaseFactory implements Factory<UpdateLanguageUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<LanguageUpdateChecker> dependencyProvider;

  /**
   * Only stores the providers and calls neither, so a provider that fails does so at get() time,
   * not at construction.
   */
  public CheckLanguageUpdateUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<LanguageUpdateChecker> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public UpdateLanguageUseCase get() {
    // The dispatcher provider is asked before the checker provider; if it throws, the checker is
    // never resolved.
    return provideCheckLanguageUpdateUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static CheckLanguageUpdateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<LanguageUpdateChecker> dependencyProvider) {
    return new CheckLanguageUpdateUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static UpdateLanguageUseCase provideCheckLanguageUpdateUseCase(
      CoroutineDispatcher dispatcher, LanguageUpdateChecker dependency) {
    // NullPointerException is raised here when the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckLanguageUpdateUseCase(dispatcher, dependency));
  }
}
