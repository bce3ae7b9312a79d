/*
 * Resolves an OkHttpClient and a Converter.Factory on each get() and hands them to
 * HttpClientModule through the static method, which rejects a null DriverApi.
 */
package app.di2;

import okhttp3.OkHttpClient;
import app.driver.api.DriverApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

/**
 * Builds DriverApi from OkHttpClient and a single Converter.Factory. Unlike the other API factories here, it receives no
 * second Converter.Factory.
 */
public final class TadaFileDownloadApiFactory implements Factory<DriverApi> {
  /**
   * Named retrofit but holds the OkHttpClient, the first module argument.
   */
  private final Provider<OkHttpClient> retrofit;

  /**
   * Named interceptor but holds a Converter.Factory.
   */
  private final Provider<Converter.Factory> interceptor;

  public TadaFileDownloadApiFactory(Provider<OkHttpClient> retrofit,
      Provider<Converter.Factory> interceptor) {
    this.retrofit = retrofit;
    this.interceptor = interceptor;
  }

  @Override
  public DriverApi get() {
    // Builds through the module on every call, and no DriverApi is kept here.
    return provideTadaFileDownloadApi(retrofit.get(), interceptor.get());
  }

  public static TadaFileDownloadApiFactory create(Provider<OkHttpClient> retrofit,
      Provider<Converter.Factory> interceptor) {
    return new TadaFileDownloadApiFactory(retrofit, interceptor);
  }

  public static DriverApi provideTadaFileDownloadApi(OkHttpClient retrofit,
      Converter.Factory interceptor) {
    // Callable without a factory instance.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideTadaFileDownloadApi(retrofit, interceptor));
  }
}
