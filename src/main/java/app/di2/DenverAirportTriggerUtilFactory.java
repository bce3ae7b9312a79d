/*
 * Supplies a GeoJsonRepository by passing an Android Context from the graph to
 * RepositoryModule.provideDenverAirportTriggerUtil and rejecting a null result.
 */
package app.di2;

import android.content.Context;
import app.bank.display.GeoJsonRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DenverAirportTriggerUtilFactory implements Factory<GeoJsonRepository> {
  private final Provider<Context> context;

  public DenverAirportTriggerUtilFactory(Provider<Context> context) {
    this.context = context;
  }

  public static DenverAirportTriggerUtilFactory create(Provider<Context> context) {
    return new DenverAirportTriggerUtilFactory(context);
  }

  public static GeoJsonRepository provideDenverAirportTriggerUtil(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDenverAirportTriggerUtil(context));
  }

  @Override
  public GeoJsonRepository get() {
    // The Context is resolved on each call, so the factory holds only the provider and never a
    // Context instance.
    return provideDenverAirportTriggerUtil(context.get());
  }
}
