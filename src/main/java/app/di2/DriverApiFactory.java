/*
 * Turns three providers into a DriverApi on demand. get() resolves the OkHttpClient and both
 * converter factories, then passes them by position to the static provideTadaApi, which forwards
 * them to HttpClientModule.INSTANCE and throws NullPointerException through
 * checkNotNullFromProvides if the module returns null. The constructor and create() only store the
 * providers, so nothing is resolved until get() runs, and every get() resolves all three again.
 */
package app.di2;

import app.driver.api.DriverApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DriverApi through HttpClientModule.INSTANCE from an okhttp3.OkHttpClient and two retrofit2.Converter.Factory values.
 */
public final class DriverApiFactory implements Factory<DriverApi> {
  private final Provider<okhttp3.OkHttpClient> retrofitProvider;

  /**
   * converterFactory and serializerFactory have the same type, retrofit2.Converter.Factory, so
   * swapping them in a call still compiles; only their position decides which slot of
   * provideTadaApi each one fills.
   */
  private final Provider<retrofit2.Converter.Factory> converterFactory;

  private final Provider<retrofit2.Converter.Factory> serializerFactory;

  public DriverApiFactory(Provider<okhttp3.OkHttpClient> retrofitProvider,
                          Provider<retrofit2.Converter.Factory> converterFactory,
                          Provider<retrofit2.Converter.Factory> serializerFactory) {
    this.retrofitProvider = retrofitProvider;
    this.converterFactory = converterFactory;
    this.serializerFactory = serializerFactory;
  }

  @Override
  public DriverApi get() {
    // Java evaluates these arguments left to right, so the OkHttpClient provider is asked first;
    // if it throws, the two converter providers are never called.
    return provideTadaApi(retrofitProvider.get(), converterFactory.get(), serializerFactory.get());
  }

  public static DriverApiFactory create(Provider<okhttp3.OkHttpClient> retrofitProvider,
                                        Provider<retrofit2.Converter.Factory> converterFactory,
                                        Provider<retrofit2.Converter.Factory> serializerFactory) {
    return new DriverApiFactory(retrofitProvider, converterFactory, serializerFactory);
  }

  public static DriverApi provideTadaApi(okhttp3.OkHttpClient retrofitProvider,
                                         retrofit2.Converter.Factory converterFactory,
                                         retrofit2.Converter.Factory serializerFactory) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaApi(retrofitProvider, converterFactory, serializerFactory));
  }
}
