package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a converter factory from the gson provider's value through HttpClientModule. Each get()
 * builds a new one.
 */
public final class GsonConverterFactoryProvider implements Factory<mh.k_2.a_2> {
  private final Provider<com.google.gson.f_2> gson;

  public GsonConverterFactoryProvider(Provider<com.google.gson.f_2> gson) {
    this.gson = gson;
  }

  @Override
  public mh.k_2.a_2 get() {
    return provideConverterFactory(gson.get());
  }

  public static GsonConverterFactoryProvider create(Provider<com.google.gson.f_2> gson) {
    return new GsonConverterFactoryProvider(gson);
  }

  public static mh.k_2.a_2 provideConverterFactory(
      com.google.gson.f_2 gson) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideConverterFactory(gson));
  }
}
