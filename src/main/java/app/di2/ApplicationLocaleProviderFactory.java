/*
 * Resolves a Context from its provider and hands it to RepositoryModule.INSTANCE, returning the
 * non-null LocaleConfigurationProvider that module builds, each time get() is called.
 */
package app.di2;

import android.content.Context;

import app.compose.util.LocaleConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LocaleConfigurationProvider from a Context, through RepositoryModule rather than
 * UseCaseModule.
 */
public final class ApplicationLocaleProviderFactory implements Factory<LocaleConfigurationProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Stores the provider without calling it, so no Context is resolved until get() runs.
   */
  public ApplicationLocaleProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here: each call resolves the Context again and asks the module anew.
   */
  @Override
  public LocaleConfigurationProvider get() {
    return provideApplicationLocaleProvider(contextProvider.get());
  }

  public static ApplicationLocaleProviderFactory create(Provider<Context> contextProvider) {
    return new ApplicationLocaleProviderFactory(contextProvider);
  }

  public static LocaleConfigurationProvider provideApplicationLocaleProvider(Context context) {
    // Null from RepositoryModule.INSTANCE throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApplicationLocaleProvider(context));
  }
}
