/*
 * Builds an OkHttpClient from five dependencies and passes them to
 * HttpClientModule.provideBearerLongWaitHttpClient. Each call to get() resolves the four
 * interceptor providers and the authenticator provider in constructor order, then goes through the
 * static provide method, which rejects a null result. The factory keeps no instance, so every
 * get() asks each provider again and calls the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BearerLongWaitHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  /**
   * Providers are stored instead of values, so nothing is resolved until get() runs.
   */
  private final Provider<okhttp3.Interceptor> authInterceptor;

  private final Provider<okhttp3.Interceptor> loggingInterceptor;

  private final Provider<okhttp3.Interceptor> retryInterceptor;

  private final Provider<okhttp3.Interceptor> headerInterceptor;

  private final Provider<okhttp3.Authenticator> authenticator;

  public BearerLongWaitHttpClientFactory(Provider<okhttp3.Interceptor> authInterceptor,
      Provider<okhttp3.Interceptor> loggingInterceptor,
      Provider<okhttp3.Interceptor> retryInterceptor,
      Provider<okhttp3.Interceptor> headerInterceptor,
      Provider<okhttp3.Authenticator> authenticator) {
    this.authInterceptor = authInterceptor;
    this.loggingInterceptor = loggingInterceptor;
    this.retryInterceptor = retryInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.authenticator = authenticator;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // All four interceptors share one type, so only their position tells them apart. Swapping two
    // of them in create or here would still compile, but it would send each interceptor into the
    // wrong module parameter.
    return provideBearerLongWaitHttpClient(authInterceptor.get(), loggingInterceptor.get(), retryInterceptor.get(), headerInterceptor.get(), authenticator.get());
  }

  public static BearerLongWaitHttpClientFactory create(
      Provider<okhttp3.Interceptor> authInterceptor,
      Provider<okhttp3.Interceptor> loggingInterceptor,
      Provider<okhttp3.Interceptor> retryInterceptor,
      Provider<okhttp3.Interceptor> headerInterceptor, Provider<okhttp3.Authenticator> authenticator) {
    return new BearerLongWaitHttpClientFactory(authInterceptor, loggingInterceptor, retryInterceptor, headerInterceptor, authenticator);
  }

  public static okhttp3.OkHttpClient provideBearerLongWaitHttpClient(
      okhttp3.Interceptor authInterceptor, okhttp3.Interceptor loggingInterceptor,
      okhttp3.Interceptor retryInterceptor, okhttp3.Interceptor headerInterceptor,
      okhttp3.Authenticator authenticator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null client.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerLongWaitHttpClient(authInterceptor, loggingInterceptor, retryInterceptor, headerInterceptor, authenticator));
  }
}
