package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import http.HttpClient;
import http.HttpInterceptor;
import http.TokenProvider;
import javax.inject.Provider;

/**
 * Builds the plain bearer HttpClient through HttpClientModule.provideBearerHttpClient. It shares
 * its inputs with the error-handling and file-download factories, so only the module method called
 * here tells them apart.
 */
public final class BearerHttpClientFactory implements Factory<HttpClient> {
  private final Provider<HttpInterceptor> loggingInterceptor;

  private final Provider<HttpInterceptor> authInterceptor;

  private final Provider<HttpInterceptor> headerInterceptor;

  private final Provider<HttpInterceptor> errorInterceptor;

  private final Provider<TokenProvider> tokenProvider;

  public BearerHttpClientFactory(Provider<HttpInterceptor> loggingInterceptor,
      Provider<HttpInterceptor> authInterceptor, Provider<HttpInterceptor> headerInterceptor,
      Provider<HttpInterceptor> errorInterceptor, Provider<TokenProvider> tokenProvider) {
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.errorInterceptor = errorInterceptor;
    this.tokenProvider = tokenProvider;
  }

  public static BearerHttpClientFactory create(Provider<HttpInterceptor> loggingInterceptor,
      Provider<HttpInterceptor> authInterceptor, Provider<HttpInterceptor> headerInterceptor,
      Provider<HttpInterceptor> errorInterceptor, Provider<TokenProvider> tokenProvider) {
    return new BearerHttpClientFactory(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider);
  }

  public static HttpClient provideBearerHttpClient(HttpInterceptor loggingInterceptor,
      HttpInterceptor authInterceptor, HttpInterceptor headerInterceptor,
      HttpInterceptor errorInterceptor, TokenProvider tokenProvider) {
    // The interceptor arguments share one type and must stay in the order logging, auth, header,
    // error, since a swap still compiles. A null client throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerHttpClient(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider));
  }

  @Override
  public HttpClient get() {
    // Every call resolves all five providers and returns a new client.
    return provideBearerHttpClient(loggingInterceptor.get(), authInterceptor.get(), headerInterceptor.get(), errorInterceptor.get(), tokenProvider.get());
  }
}
