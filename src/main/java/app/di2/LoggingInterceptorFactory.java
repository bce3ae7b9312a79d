package app.di2;

import app.bank.display.PreferenceStore;
import app.telemetry.DriverEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Ig.w_2 from HttpClientModule.INSTANCE, passing in the event logger and the preference
 * store.
 */
public final class LoggingInterceptorFactory implements Factory<Ig.w_2> {
  private final Provider<DriverEventLogger> loggerProvider;

  private final Provider<PreferenceStore> settingsProvider;

  public LoggingInterceptorFactory(Provider<DriverEventLogger> loggerProvider,
                                   Provider<PreferenceStore> settingsProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Ig.w_2 get() {
    // Both providers are resolved on each call, and nothing here keeps the result.
    return provideLoggingInterceptor(loggerProvider.get(), settingsProvider.get());
  }

  public static LoggingInterceptorFactory create(Provider<DriverEventLogger> loggerProvider,
                                                 Provider<PreferenceStore> settingsProvider) {
    return new LoggingInterceptorFactory(loggerProvider, settingsProvider);
  }

  public static Ig.w_2 provideLoggingInterceptor(DriverEventLogger logger,
                                                 PreferenceStore settings) {
    // A null from the module becomes a NullPointerException here rather than a null dependency
    // further on.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideLoggingInterceptor(logger, settings));
  }
}
