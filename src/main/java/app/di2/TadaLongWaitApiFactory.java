package app.di2;

import Ig.z_2;
import app.driver.api.RideApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import mh.k_2.a_2;

/**
 * Builds RideApi from z_2 and two a_2 values. interceptor and errorInterceptor share a type, so
 * only their order tells them apart.
 */
public final class TadaLongWaitApiFactory implements Factory<RideApi> {
  private final Provider<z_2> retrofit;

  private final Provider<a_2> interceptor;

  private final Provider<a_2> errorInterceptor;

  public TadaLongWaitApiFactory(Provider<z_2> retrofit, Provider<a_2> interceptor,
      Provider<a_2> errorInterceptor) {
    this.retrofit = retrofit;
    this.interceptor = interceptor;
    this.errorInterceptor = errorInterceptor;
  }

  @Override
  public RideApi get() {
    // A new RideApi is built on every call from freshly resolved providers.
    return provideTadaLongWaitApi(retrofit.get(), interceptor.get(), errorInterceptor.get());
  }

  public static TadaLongWaitApiFactory create(Provider<z_2> retrofit,
      Provider<a_2> interceptor, Provider<a_2> errorInterceptor) {
    return new TadaLongWaitApiFactory(retrofit, interceptor, errorInterceptor);
  }

  public static RideApi provideTadaLongWaitApi(z_2 retrofit, a_2 interceptor,
      a_2 errorInterceptor) {
    // Throws NullPointerException if HttpClientModule returns null.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaLongWaitApi(retrofit, interceptor, errorInterceptor));
  }
}
