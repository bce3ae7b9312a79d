package app.di2;

import Ig.z_2;
import app.driver.api.DriverApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import mh.k_2.a_2;

public final class TadaErrorHandlingBasicApiFactory implements Factory<DriverApi2> {
  private final Provider<z_2> retrofit;

  private final Provider<a_2> interceptor;

  /**
   * interceptor and errorInterceptor are both a_2, so the compiler cannot catch a swap. Only the
   * argument order decides which value the module receives in which role.
   */
  private final Provider<a_2> errorInterceptor;

  public TadaErrorHandlingBasicApiFactory(Provider<z_2> retrofit,
      Provider<a_2> interceptor, Provider<a_2> errorInterceptor) {
    this.retrofit = retrofit;
    this.interceptor = interceptor;
    this.errorInterceptor = errorInterceptor;
  }

  @Override
  public DriverApi2 get() {
    // Builds a new DriverApi2 on every call from the current z_2 and both a_2 values.
    return provideTadaErrorHandlingBasicApi(retrofit.get(), interceptor.get(), errorInterceptor.get());
  }

  public static TadaErrorHandlingBasicApiFactory create(Provider<z_2> retrofit,
      Provider<a_2> interceptor, Provider<a_2> errorInterceptor) {
    return new TadaErrorHandlingBasicApiFactory(retrofit, interceptor, errorInterceptor);
  }

  public static DriverApi2 provideTadaErrorHandlingBasicApi(z_2 retrofit,
      a_2 interceptor, a_2 errorInterceptor) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaErrorHandlingBasicApi(retrofit, interceptor, errorInterceptor));
  }
}
