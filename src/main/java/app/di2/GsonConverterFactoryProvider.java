/*
 * Supplies a Retrofit Converter.Factory built by HttpClientModule.provideConverterFactory from a
 * Gson instance. get() resolves the Gson provider on each call and builds the factory through the
 * module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonConverterFactoryProvider implements Factory<retrofit2.Converter.Factory> {
  private final Provider<com.google.gson.Gson> gson;

  public GsonConverterFactoryProvider(Provider<com.google.gson.Gson> gson) {
    this.gson = gson;
  }

  @Override
  public retrofit2.Converter.Factory get() {
    // The Gson provider is read here, not at construction.
    return provideConverterFactory(gson.get());
  }

  public static GsonConverterFactoryProvider create(Provider<com.google.gson.Gson> gson) {
    return new GsonConverterFactoryProvider(gson);
  }

  public static retrofit2.Converter.Factory provideConverterFactory(
      com.google.gson.Gson gson) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideConverterFactory(gson));
  }
}
