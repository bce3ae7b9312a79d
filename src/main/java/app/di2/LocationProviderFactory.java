/*
 * Supplies a LocationClient for injection: get() resolves a Context and hands it to LocationModule
 * through the static method, which rejects null.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location3.LocationClient;

public final class LocationProviderFactory implements Factory<LocationClient> {
  private final Provider<Context> contextProvider;

  public LocationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationClient get() {
    // The Context provider is asked again on each call, and no client is kept.
    return provideLocationProvider(contextProvider.get());
  }

  public static LocationProviderFactory create(Provider<Context> contextProvider) {
    return new LocationProviderFactory(contextProvider);
  }

  public static LocationClient provideLocationProvider(Context context) {
    // Throws NullPointerException if LocationModule returns null.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationProvider(context));
  }
}
