package app.di2;

import okhttp3.OkHttpClient;
import app.driver.api.DriverApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

public final class TadaErrorHandlingBasicApiFactory implements Factory<DriverApi2> {
  private final Provider<OkHttpClient> retrofit;

  private final Provider<Converter.Factory> interceptor;

  /**
   * interceptor and errorInterceptor are both Converter.Factory, so the compiler cannot catch a swap. Only the
   * argument order decides which value the module receives in which role.
   */
  private final Provider<Converter.Factory> errorInterceptor;

  public TadaErrorHandlingBasicApiFactory(Provider<OkHttpClient> retrofit,
      Provider<Converter.Factory> interceptor, Provider<Converter.Factory> errorInterceptor) {
    this.retrofit = retrofit;
    this.interceptor = interceptor;
    this.errorInterceptor = errorInterceptor;
  }

  @Override
  public DriverApi2 get() {
    // Builds a new DriverApi2 on every call from the current OkHttpClient and both Converter.Factory values.
    return provideTadaErrorHandlingBasicApi(retrofit.get(), interceptor.get(), errorInterceptor.get());
  }

  public static TadaErrorHandlingBasicApiFactory create(Provider<OkHttpClient> retrofit,
      Provider<Converter.Factory> interceptor, Provider<Converter.Factory> errorInterceptor) {
    return new TadaErrorHandlingBasicApiFactory(retrofit, interceptor, errorInterceptor);
  }

  public static DriverApi2 provideTadaErrorHandlingBasicApi(OkHttpClient retrofit,
      Converter.Factory interceptor, Converter.Factory errorInterceptor) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaErrorHandlingBasicApi(retrofit, interceptor, errorInterceptor));
  }
}
