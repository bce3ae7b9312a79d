/*
 * Resolves a Context, an AppEventsLogger, a FirebaseAnalytics and a PreferenceStore from their
 * providers and hands them, in that order, to AnalyticsModule.INSTANCE to build a
 * DriverEventLogger. The field names do not follow the types: localeProvider supplies the
 * AppEventsLogger and eventProvider the PreferenceStore, so match by type when changing the
 * wiring.
 */
package app.di2;

import android.content.Context;

import app.bank.display.PreferenceStore;
import app.telemetry.DriverEventLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.facebook.appevents.AppEventsLogger;

/**
 * Builds DriverEventLogger via AnalyticsModule from four providers, one of which supplies
 * FirebaseAnalytics.
 */
public final class EventLoggerFactory implements Factory<DriverEventLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<AppEventsLogger> localeProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<PreferenceStore> eventProvider;

  /**
   * Only stores the four providers; none is resolved until get(), so building this factory creates
   * no analytics object.
   */
  public EventLoggerFactory(Provider<Context> contextProvider,
      Provider<AppEventsLogger> localeProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<PreferenceStore> eventProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Resolves all four providers on every call in argument order, so each get() may also obtain a
   * fresh FirebaseAnalytics, depending on that provider.
   */
  @Override
  public DriverEventLogger get() {
    return providesTadaEventLogger(contextProvider.get(), localeProvider.get(), analyticsProvider.get(), eventProvider.get());
  }

  public static EventLoggerFactory create(Provider<Context> contextProvider,
      Provider<AppEventsLogger> localeProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<PreferenceStore> eventProvider) {
    return new EventLoggerFactory(contextProvider, localeProvider, analyticsProvider, eventProvider);
  }

  public static DriverEventLogger providesTadaEventLogger(Context context,
      AppEventsLogger localeProvider, FirebaseAnalytics analytics, PreferenceStore eventProvider) {
    // Null from AnalyticsModule throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.providesTadaEventLogger(context, localeProvider, analytics, eventProvider));
  }
}
