package app.di2;

import Ig.z_2;
import app.driver.api.DriverApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import mh.k_2.a_2;

/**
 * Builds DriverApi from z_2 and a single a_2. Unlike the other API factories here, it receives no
 * second a_2.
 */
public final class TadaFileDownloadApiFactory implements Factory<DriverApi> {
  private final Provider<z_2> retrofit;

  private final Provider<a_2> interceptor;

  public TadaFileDownloadApiFactory(Provider<z_2> retrofit,
      Provider<a_2> interceptor) {
    this.retrofit = retrofit;
    this.interceptor = interceptor;
  }

  @Override
  public DriverApi get() {
    // A new DriverApi is built on every call, and no instance is cached here.
    return provideTadaFileDownloadApi(retrofit.get(), interceptor.get());
  }

  public static TadaFileDownloadApiFactory create(Provider<z_2> retrofit,
      Provider<a_2> interceptor) {
    return new TadaFileDownloadApiFactory(retrofit, interceptor);
  }

  public static DriverApi provideTadaFileDownloadApi(z_2 retrofit,
      a_2 interceptor) {
    // A null from HttpClientModule fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaFileDownloadApi(retrofit, interceptor));
  }
}
