package app.di2;

import app.driver.api.DriverApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DriverApi through HttpClientModule.INSTANCE from an Ig.z_2 and two mh.k_2.a_2 values.
 */
public final class DriverApiFactory implements Factory<DriverApi> {
  private final Provider<Ig.z_2> retrofitProvider;

  /**
   * converterFactory and serializerFactory share one type, so swapping them still compiles. Only
   * their order in get() and provideTadaApi keeps them apart.
   */
  private final Provider<mh.k_2.a_2> converterFactory;

  private final Provider<mh.k_2.a_2> serializerFactory;

  public DriverApiFactory(Provider<Ig.z_2> retrofitProvider,
                          Provider<mh.k_2.a_2> converterFactory,
                          Provider<mh.k_2.a_2> serializerFactory) {
    this.retrofitProvider = retrofitProvider;
    this.converterFactory = converterFactory;
    this.serializerFactory = serializerFactory;
  }

  @Override
  public DriverApi get() {
    return provideTadaApi(retrofitProvider.get(), converterFactory.get(), serializerFactory.get());
  }

  public static DriverApiFactory create(Provider<Ig.z_2> retrofitProvider,
                                        Provider<mh.k_2.a_2> converterFactory,
                                        Provider<mh.k_2.a_2> serializerFactory) {
    return new DriverApiFactory(retrofitProvider, converterFactory, serializerFactory);
  }

  public static DriverApi provideTadaApi(Ig.z_2 retrofitProvider,
                                         mh.k_2.a_2 converterFactory,
                                         mh.k_2.a_2 serializerFactory) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaApi(retrofitProvider, converterFactory, serializerFactory));
  }
}
