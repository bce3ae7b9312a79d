package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Authenticator;
import javax.inject.Provider;

/**
 * Builds an OkHttpClient through HttpClientModule.provideBearerFileDownloadHttpClient. It takes the
 * same inputs as the other bearer clients, so the module method called here is what selects this
 * client.
 */
public final class BearerFileDownloadHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> loggingInterceptor;

  private final Provider<Interceptor> authInterceptor;

  private final Provider<Interceptor> headerInterceptor;

  private final Provider<Interceptor> errorInterceptor;

  private final Provider<Authenticator> tokenProvider;

  public BearerFileDownloadHttpClientFactory(Provider<Interceptor> loggingInterceptor,
      Provider<Interceptor> authInterceptor, Provider<Interceptor> headerInterceptor,
      Provider<Interceptor> errorInterceptor, Provider<Authenticator> tokenProvider) {
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.errorInterceptor = errorInterceptor;
    this.tokenProvider = tokenProvider;
  }

  public static BearerFileDownloadHttpClientFactory create(
      Provider<Interceptor> loggingInterceptor, Provider<Interceptor> authInterceptor,
      Provider<Interceptor> headerInterceptor, Provider<Interceptor> errorInterceptor,
      Provider<Authenticator> tokenProvider) {
    return new BearerFileDownloadHttpClientFactory(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider);
  }

  public static OkHttpClient provideBearerFileDownloadHttpClient(Interceptor loggingInterceptor,
      Interceptor authInterceptor, Interceptor headerInterceptor,
      Interceptor errorInterceptor, Authenticator tokenProvider) {
    // All four interceptors are Interceptor, so the compiler cannot catch a reordered
    // argument. Keep the order logging, auth, header, error. A null client throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerFileDownloadHttpClient(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider));
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right on every call, and a new client is built each time.
    return provideBearerFileDownloadHttpClient(loggingInterceptor.get(), authInterceptor.get(), headerInterceptor.get(), errorInterceptor.get(), tokenProvider.get());
  }
}
