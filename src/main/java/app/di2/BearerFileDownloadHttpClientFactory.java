package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import http.HttpClient;
import http.HttpInterceptor;
import http.TokenProvider;
import javax.inject.Provider;

/**
 * Builds an HttpClient through HttpClientModule.provideBearerFileDownloadHttpClient. It takes the
 * same inputs as the other bearer clients, so the module method called here is what selects this
 * client.
 */
public final class BearerFileDownloadHttpClientFactory implements Factory<HttpClient> {
  private final Provider<HttpInterceptor> loggingInterceptor;

  private final Provider<HttpInterceptor> authInterceptor;

  private final Provider<HttpInterceptor> headerInterceptor;

  private final Provider<HttpInterceptor> errorInterceptor;

  private final Provider<TokenProvider> tokenProvider;

  public BearerFileDownloadHttpClientFactory(Provider<HttpInterceptor> loggingInterceptor,
      Provider<HttpInterceptor> authInterceptor, Provider<HttpInterceptor> headerInterceptor,
      Provider<HttpInterceptor> errorInterceptor, Provider<TokenProvider> tokenProvider) {
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.errorInterceptor = errorInterceptor;
    this.tokenProvider = tokenProvider;
  }

  public static BearerFileDownloadHttpClientFactory create(
      Provider<HttpInterceptor> loggingInterceptor, Provider<HttpInterceptor> authInterceptor,
      Provider<HttpInterceptor> headerInterceptor, Provider<HttpInterceptor> errorInterceptor,
      Provider<TokenProvider> tokenProvider) {
    return new BearerFileDownloadHttpClientFactory(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider);
  }

  public static HttpClient provideBearerFileDownloadHttpClient(HttpInterceptor loggingInterceptor,
      HttpInterceptor authInterceptor, HttpInterceptor headerInterceptor,
      HttpInterceptor errorInterceptor, TokenProvider tokenProvider) {
    // All four interceptors are HttpInterceptor, so the compiler cannot catch a reordered
    // argument. Keep the order logging, auth, header, error. A null client throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerFileDownloadHttpClient(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider));
  }

  @Override
  public HttpClient get() {
    // Providers are resolved left to right on every call, and a new client is built each time.
    return provideBearerFileDownloadHttpClient(loggingInterceptor.get(), authInterceptor.get(), headerInterceptor.get(), errorInterceptor.get(), tokenProvider.get());
  }
}
