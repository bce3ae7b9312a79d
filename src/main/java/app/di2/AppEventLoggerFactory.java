/*
 * Supplies an AppEventsLogger: get() takes a Context from the stored provider and passes it to
 * AnalyticsModule's method, whose result must be non-null.
 */
package app.di2;

import com.facebook.appevents.AppEventsLogger;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppEventLoggerFactory implements Factory<AppEventsLogger> {
  private final Provider<Context> contextProvider;

  public AppEventLoggerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    return providesAppEventLogger(contextProvider.get());
  }

  public static AppEventLoggerFactory create(Provider<Context> contextProvider) {
    return new AppEventLoggerFactory(contextProvider);
  }

  public static AppEventsLogger providesAppEventLogger(Context context) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // here, so injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.providesAppEventLogger(context));
  }
}
