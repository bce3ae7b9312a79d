/*
 * Assembles the error-handling bearer OkHttpClient from four interceptors and an authenticator.
 * The constructor only stores the providers. get() resolves all five at call time and hands them,
 * in a fixed order, to the static provide method. That method forwards them to HttpClientModule
 * and rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Authenticator;
import javax.inject.Provider;

/**
 * Builds an OkHttpClient through HttpClientModule.provideBearerErrorHandlingHttpClient. Nothing is
 * cached, so each get() yields a new client.
 */
public final class BearerErrorHandlingHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Held as a Provider so the interceptor is looked up on each get() call rather than fixed when
   * the factory is built.
   */
  private final Provider<Interceptor> loggingInterceptor;

  private final Provider<Interceptor> authInterceptor;

  private final Provider<Interceptor> headerInterceptor;

  private final Provider<Interceptor> errorInterceptor;

  private final Provider<Authenticator> tokenProvider;

  public BearerErrorHandlingHttpClientFactory(Provider<Interceptor> loggingInterceptor,
      Provider<Interceptor> authInterceptor, Provider<Interceptor> headerInterceptor,
      Provider<Interceptor> errorInterceptor, Provider<Authenticator> tokenProvider) {
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.errorInterceptor = errorInterceptor;
    this.tokenProvider = tokenProvider;
  }

  public static BearerErrorHandlingHttpClientFactory create(
      Provider<Interceptor> loggingInterceptor, Provider<Interceptor> authInterceptor,
      Provider<Interceptor> headerInterceptor, Provider<Interceptor> errorInterceptor,
      Provider<Authenticator> tokenProvider) {
    return new BearerErrorHandlingHttpClientFactory(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds resolved values. The four
   * Interceptor parameters share one type, so a swapped pair still compiles; keep the order
   * logging, auth, header, error.
   */
  public static OkHttpClient provideBearerErrorHandlingHttpClient(Interceptor loggingInterceptor,
      Interceptor authInterceptor, Interceptor headerInterceptor,
      Interceptor errorInterceptor, Authenticator tokenProvider) {
    // A null return from the module method raises NullPointerException here, so it never reaches
    // the client's users.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerErrorHandlingHttpClient(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider));
  }

  @Override
  public OkHttpClient get() {
    return provideBearerErrorHandlingHttpClient(loggingInterceptor.get(), authInterceptor.get(), headerInterceptor.get(), errorInterceptor.get(), tokenProvider.get());
  }
}
