/*
 * Supplies the plain bearer OkHttpClient for injection. The five providers are captured once at
 * construction. Each get() pulls one value from each provider and passes them to the static
 * provide method in the order logging, auth, header, error, authenticator. That method forwards
 * them to HttpClientModule and checks that the result is not null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Authenticator;
import javax.inject.Provider;

/**
 * Builds the plain bearer OkHttpClient through HttpClientModule.provideBearerHttpClient. It shares
 * its inputs with the error-handling and file-download factories, so only the module method called
 * here tells them apart.
 */
public final class BearerHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> loggingInterceptor;

  private final Provider<Interceptor> authInterceptor;

  private final Provider<Interceptor> headerInterceptor;

  private final Provider<Interceptor> errorInterceptor;

  /**
   * This is the only input that is not an Interceptor, so it is the one argument whose position
   * the type checker can verify.
   */
  private final Provider<Authenticator> tokenProvider;

  public BearerHttpClientFactory(Provider<Interceptor> loggingInterceptor,
      Provider<Interceptor> authInterceptor, Provider<Interceptor> headerInterceptor,
      Provider<Interceptor> errorInterceptor, Provider<Authenticator> tokenProvider) {
    this.loggingInterceptor = loggingInterceptor;
    this.authInterceptor = authInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.errorInterceptor = errorInterceptor;
    this.tokenProvider = tokenProvider;
  }

  /**
   * Equivalent to the public constructor. It performs no checks on the providers, so a null
   * provider only fails when get() dereferences it.
   */
  public static BearerHttpClientFactory create(Provider<Interceptor> loggingInterceptor,
      Provider<Interceptor> authInterceptor, Provider<Interceptor> headerInterceptor,
      Provider<Interceptor> errorInterceptor, Provider<Authenticator> tokenProvider) {
    return new BearerHttpClientFactory(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider);
  }

  public static OkHttpClient provideBearerHttpClient(Interceptor loggingInterceptor,
      Interceptor authInterceptor, Interceptor headerInterceptor,
      Interceptor errorInterceptor, Authenticator tokenProvider) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerHttpClient(loggingInterceptor, authInterceptor, headerInterceptor, errorInterceptor, tokenProvider));
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right on every call, so a provider that creates new values gives
    // each client fresh ones.
    return provideBearerHttpClient(loggingInterceptor.get(), authInterceptor.get(), headerInterceptor.get(), errorInterceptor.get(), tokenProvider.get());
  }
}
