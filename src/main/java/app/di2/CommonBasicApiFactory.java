/*
 * Supplies a PriceFormatService by resolving an OkHttpClient and two Retrofit converter factories,
 * then calling HttpClientModule.provideCommonTadaBasicApi with them. The static provide method can
 * also be called directly with values that are already built, which skips the providers. Nothing
 * is cached, so each get() resolves all three providers again.
 */
package app.di2;

import ride.api.PriceFormatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonBasicApiFactory implements Factory<PriceFormatService> {
  private final Provider<okhttp3.OkHttpClient> basicClient;

  private final Provider<retrofit2.Converter.Factory> primaryConverterFactory;

  private final Provider<retrofit2.Converter.Factory> secondaryConverterFactory;

  public CommonBasicApiFactory(Provider<okhttp3.OkHttpClient> basicClient,
      Provider<retrofit2.Converter.Factory> primaryConverterFactory,
      Provider<retrofit2.Converter.Factory> secondaryConverterFactory) {
    this.basicClient = basicClient;
    this.primaryConverterFactory = primaryConverterFactory;
    this.secondaryConverterFactory = secondaryConverterFactory;
  }

  @Override
  public PriceFormatService get() {
    // Both converter factories have the type Converter.Factory, so the order
    // primary-then-secondary must match across the constructor, create and this call.
    return provideCommonTadaBasicApi(basicClient.get(), primaryConverterFactory.get(), secondaryConverterFactory.get());
  }

  public static CommonBasicApiFactory create(Provider<okhttp3.OkHttpClient> basicClient,
      Provider<retrofit2.Converter.Factory> primaryConverterFactory,
      Provider<retrofit2.Converter.Factory> secondaryConverterFactory) {
    return new CommonBasicApiFactory(basicClient, primaryConverterFactory, secondaryConverterFactory);
  }

  public static PriceFormatService provideCommonTadaBasicApi(okhttp3.OkHttpClient basicClient,
      retrofit2.Converter.Factory primaryConverterFactory,
      retrofit2.Converter.Factory secondaryConverterFactory) {
    // If the module returns null, a NullPointerException is raised here and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideCommonTadaBasicApi(basicClient, primaryConverterFactory, secondaryConverterFactory));
  }
}
