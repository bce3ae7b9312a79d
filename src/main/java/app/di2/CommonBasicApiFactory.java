package app.di2;

import ride.api.PriceFormatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds PriceFormatService through HttpClientModule from a client and two converter factories. It
 * asks every provider again on each get().
 */
public final class CommonBasicApiFactory implements Factory<PriceFormatService> {
  private final Provider<Ig.z_2> basicClient;

  private final Provider<mh.k_2.a_2> primaryConverterFactory;

  private final Provider<mh.k_2.a_2> secondaryConverterFactory;

  public CommonBasicApiFactory(Provider<Ig.z_2> basicClient,
      Provider<mh.k_2.a_2> primaryConverterFactory,
      Provider<mh.k_2.a_2> secondaryConverterFactory) {
    this.basicClient = basicClient;
    this.primaryConverterFactory = primaryConverterFactory;
    this.secondaryConverterFactory = secondaryConverterFactory;
  }

  @Override
  public PriceFormatService get() {
    // Both converter factories share one type, so only position separates primary from secondary.
    // Swapping them still compiles.
    return provideCommonTadaBasicApi(basicClient.get(), primaryConverterFactory.get(), secondaryConverterFactory.get());
  }

  public static CommonBasicApiFactory create(Provider<Ig.z_2> basicClient,
      Provider<mh.k_2.a_2> primaryConverterFactory,
      Provider<mh.k_2.a_2> secondaryConverterFactory) {
    return new CommonBasicApiFactory(basicClient, primaryConverterFactory, secondaryConverterFactory);
  }

  public static PriceFormatService provideCommonTadaBasicApi(Ig.z_2 basicClient,
      mh.k_2.a_2 primaryConverterFactory,
      mh.k_2.a_2 secondaryConverterFactory) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideCommonTadaBasicApi(basicClient, primaryConverterFactory, secondaryConverterFactory));
  }
}
