/*
 * Produces AppResources, a type not named after the factory, by passing a Context from its only
 * provider to ResourceModule. The result is checked for null.
 */
package app.di2;

import android.content.Context;
import app.bank.display.AppResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory<AppResources> {
  private final Provider<Context> context;

  public ResourceProviderFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public AppResources get() {
    // The Context provider is called on every get(), so nothing is cached.
    return provideResourceProvider(context.get());
  }

  public static ResourceProviderFactory create(Provider<Context> context) {
    return new ResourceProviderFactory(context);
  }

  public static AppResources provideResourceProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(ResourceModule.INSTANCE.provideResourceProvider(context));
  }
}
