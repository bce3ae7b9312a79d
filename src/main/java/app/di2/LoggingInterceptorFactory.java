/*
 * get() resolves the logger and the preference store. The static provideLoggingInterceptor then
 * passes them to HttpClientModule.INSTANCE and throws NullPointerException if the module returns
 * null. Every get() goes through the module again, and whether that yields a new interceptor
 * depends on the module.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import app.telemetry.DriverEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies okhttp3.Interceptor from HttpClientModule.INSTANCE, passing in the event logger and the preference
 * store.
 */
public final class LoggingInterceptorFactory implements Factory<okhttp3.Interceptor> {
  private final Provider<DriverEventLogger> loggerProvider;

  private final Provider<PreferenceStore> settingsProvider;

  public LoggingInterceptorFactory(Provider<DriverEventLogger> loggerProvider,
                                   Provider<PreferenceStore> settingsProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public okhttp3.Interceptor get() {
    // The logger provider is asked first; if it throws, the preference store provider is not
    // called.
    return provideLoggingInterceptor(loggerProvider.get(), settingsProvider.get());
  }

  public static LoggingInterceptorFactory create(Provider<DriverEventLogger> loggerProvider,
                                                 Provider<PreferenceStore> settingsProvider) {
    return new LoggingInterceptorFactory(loggerProvider, settingsProvider);
  }

  /**
   * The module method expects the logger first and the settings second, in the same order as these
   * parameters.
   */
  public static okhttp3.Interceptor provideLoggingInterceptor(DriverEventLogger logger,
                                                 PreferenceStore settings) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideLoggingInterceptor(logger, settings));
  }
}
