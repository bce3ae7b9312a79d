package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the long-wait bearer HTTP client from four interceptors and an authenticator. Each get()
 * asks every provider again.
 */
public final class BearerLongWaitHttpClientFactory implements Factory<Ig.z_2> {
  private final Provider<Ig.w_2> authInterceptor;

  private final Provider<Ig.w_2> loggingInterceptor;

  private final Provider<Ig.w_2> retryInterceptor;

  private final Provider<Ig.w_2> headerInterceptor;

  private final Provider<Ig.b_2> authenticator;

  public BearerLongWaitHttpClientFactory(Provider<Ig.w_2> authInterceptor,
      Provider<Ig.w_2> loggingInterceptor,
      Provider<Ig.w_2> retryInterceptor,
      Provider<Ig.w_2> headerInterceptor,
      Provider<Ig.b_2> authenticator) {
    this.authInterceptor = authInterceptor;
    this.loggingInterceptor = loggingInterceptor;
    this.retryInterceptor = retryInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.authenticator = authenticator;
  }

  @Override
  public Ig.z_2 get() {
    // All four interceptors share one type, so only argument position tells them apart. Swapping
    // two still compiles but passes each to the wrong parameter.
    return provideBearerLongWaitHttpClient(authInterceptor.get(), loggingInterceptor.get(), retryInterceptor.get(), headerInterceptor.get(), authenticator.get());
  }

  public static BearerLongWaitHttpClientFactory create(
      Provider<Ig.w_2> authInterceptor,
      Provider<Ig.w_2> loggingInterceptor,
      Provider<Ig.w_2> retryInterceptor,
      Provider<Ig.w_2> headerInterceptor, Provider<Ig.b_2> authenticator) {
    return new BearerLongWaitHttpClientFactory(authInterceptor, loggingInterceptor, retryInterceptor, headerInterceptor, authenticator);
  }

  public static Ig.z_2 provideBearerLongWaitHttpClient(
      Ig.w_2 authInterceptor, Ig.w_2 loggingInterceptor,
      Ig.w_2 retryInterceptor, Ig.w_2 headerInterceptor,
      Ig.b_2 authenticator) {
    // A null client from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBearerLongWaitHttpClient(authInterceptor, loggingInterceptor, retryInterceptor, headerInterceptor, authenticator));
  }
}
