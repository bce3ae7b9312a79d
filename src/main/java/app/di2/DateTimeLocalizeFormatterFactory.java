/*
 * Provides a LocalizedStringFormatter on each get() by reading a LocaleConfigurationProvider and a
 * PreferenceStore from their providers and passing both to
 * RepositoryModule.provideDateTimeLocalizeFormatter. A null result is rejected.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bank.display.PreferenceStore;
import app.compose.util.LocaleConfigurationProvider;
import app.compose.util.LocalizedStringFormatter;

/**
 * Built by RepositoryModule, not UseCaseModule. It needs a LocaleConfigurationProvider and a
 * PreferenceStore, and no CoroutineDispatcher value.
 */
public final class DateTimeLocalizeFormatterFactory implements Factory<LocalizedStringFormatter> {
  /**
   * Named config. It is resolved before settings in get() because Java evaluates arguments left to
   * right.
   */
  private final Provider<LocaleConfigurationProvider> config;

  private final Provider<PreferenceStore> settings;

  public DateTimeLocalizeFormatterFactory(Provider<LocaleConfigurationProvider> config,
      Provider<PreferenceStore> settings) {
    this.config = config;
    this.settings = settings;
  }

  public static DateTimeLocalizeFormatterFactory create(Provider<LocaleConfigurationProvider> config,
      Provider<PreferenceStore> settings) {
    return new DateTimeLocalizeFormatterFactory(config, settings);
  }

  public static LocalizedStringFormatter provideDateTimeLocalizeFormatter(
      LocaleConfigurationProvider config, PreferenceStore settings) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // formatter.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDateTimeLocalizeFormatter(config, settings));
  }

  @Override
  public LocalizedStringFormatter get() {
    // Both providers are read on every call; whether they return the same objects each time
    // depends on their bindings.
    return provideDateTimeLocalizeFormatter(config.get(), settings.get());
  }
}
