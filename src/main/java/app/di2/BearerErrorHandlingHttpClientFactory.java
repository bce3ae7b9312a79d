package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import http.HttpClient;
import http.HttpInterceptor;
import http.TokenProvider;
import javax.inject.Provider;

/**
 * Builds an HttpClient through HttpClientModule.provideBearerErrorHandlingHttpClient. Nothing is
 * cached, so each get() yields a new client.
 */
public final class BearerErrorHandlingHttpClientFactory implements Factory<HttpClient> {
  private final Provider<HttpInterceptor> loggingInterceptor;

  private final Provider<HttpInterceptor> authInterceptor;

  private final Provider<HttpInterceptor> headerInterceptor;

  private final Provider<HttpInterceptor> errorInterceptor;

  private final Provider<TokenProvider> tokenProvider;

  public BearerErrorHandlingHttpClientFactory(Provider<HttpInterceptor> loggingInterceptor,
      Provider<HttpInterceptor> authInterceptor, Provider<HttpInterceptor> headerInterceptor,
      Provider<HttpInterceptor> errorInterceptor, Provider<TokenProvider> tokenProvider) {
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.errorInterceptor = errorInterceptor;
    this.tokenProvider = tokenProvider;
  }

  public static BearerErrorHandlingHttpClientFactory create(
      Provider<HttpInterceptor> loggingInterceptor, Provider<HttpInterceptor> authInterceptor,
      Provider<HttpInterceptor> headerInterceptor, Provider<HttpInterceptor> errorInterceptor,
      Provider<TokenProvider> tokenProvider) {
    return new BearerErrorHandlingHttpClientFactory(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider);
  }

  public static HttpClient provideBearerErrorHandlingHttpClient(HttpInterceptor loggingInterceptor,
      HttpInterceptor authInterceptor, HttpInterceptor headerInterceptor,
      HttpInterceptor errorInterceptor, TokenProvider tokenProvider) {
    // The four interceptors share one type, so swapping two arguments still compiles but hands the
    // module the wrong interceptor. Keep the order logging, auth, header, error. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerErrorHandlingHttpClient(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider));
  }

  @Override
  public HttpClient get() {
    // Each provider is resolved once per call, left to right, in the same order as the parameters
    // above.
    return provideBearerErrorHandlingHttpClient(loggingInterceptor.get(), authInterceptor.get(), headerInterceptor.get(), errorInterceptor.get(), tokenProvider.get());
  }
}
