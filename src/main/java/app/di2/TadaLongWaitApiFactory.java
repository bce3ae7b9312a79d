/*
 * Resolves the three providers on each get() and passes them to
 * HttpClientModule.provideTadaLongWaitApi through a static method that throws NullPointerException
 * on a null RideApi. Construction resolves nothing.
 */
package app.di2;

import okhttp3.OkHttpClient;
import app.driver.api.RideApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

/**
 * Builds RideApi from OkHttpClient and two Converter.Factory values. interceptor and errorInterceptor share a type, so
 * only their order tells them apart.
 */
public final class TadaLongWaitApiFactory implements Factory<RideApi> {
  /**
   * Holds the OkHttpClient despite the retrofit name.
   */
  private final Provider<OkHttpClient> retrofit;

  private final Provider<Converter.Factory> interceptor;

  /**
   * The second Converter.Factory, which must stay third in the constructor, in create() and in the
   * module call, or the two roles swap silently.
   */
  private final Provider<Converter.Factory> errorInterceptor;

  public TadaLongWaitApiFactory(Provider<OkHttpClient> retrofit, Provider<Converter.Factory> interceptor,
      Provider<Converter.Factory> errorInterceptor) {
    this.retrofit = retrofit;
    this.interceptor = interceptor;
    this.errorInterceptor = errorInterceptor;
  }

  @Override
  public RideApi get() {
    // Each call takes a fresh result from the module, because this factory caches no RideApi.
    return provideTadaLongWaitApi(retrofit.get(), interceptor.get(), errorInterceptor.get());
  }

  public static TadaLongWaitApiFactory create(Provider<OkHttpClient> retrofit,
      Provider<Converter.Factory> interceptor, Provider<Converter.Factory> errorInterceptor) {
    return new TadaLongWaitApiFactory(retrofit, interceptor, errorInterceptor);
  }

  public static RideApi provideTadaLongWaitApi(OkHttpClient retrofit, Converter.Factory interceptor,
      Converter.Factory errorInterceptor) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaLongWaitApi(retrofit, interceptor, errorInterceptor));
  }
}
