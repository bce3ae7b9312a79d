/*
 * Produces an OkHttpClient through HttpClientModule.provideBasicHttpClient, passing it the four
 * interceptors in the same slot order in which the constructor receives their providers. It has
 * the same four-slot shape as BasicErrorHandlingHttpClientFactory but calls the module's basic
 * client method instead.
 */
package app.di2;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Four Interceptor providers of the same type, so only their position tells them apart. A
 * wrong order still compiles.
 */
public final class BasicHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> firstInterceptor;

  private final Provider<Interceptor> secondInterceptor;

  private final Provider<Interceptor> thirdInterceptor;

  private final Provider<Interceptor> fourthInterceptor;

  public BasicHttpClientFactory(Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor, Provider<Interceptor> thirdInterceptor,
      Provider<Interceptor> fourthInterceptor) {
    this.firstInterceptor = firstInterceptor;
    this.secondInterceptor = secondInterceptor;
    this.thirdInterceptor = thirdInterceptor;
    this.fourthInterceptor = fourthInterceptor;
  }

  /**
   * Returns a new factory on each call. Factories share nothing beyond the providers passed in.
   */
  public static BasicHttpClientFactory create(Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor, Provider<Interceptor> thirdInterceptor,
      Provider<Interceptor> fourthInterceptor) {
    return new BasicHttpClientFactory(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor);
  }

  public static OkHttpClient provideBasicHttpClient(Interceptor firstInterceptor,
      Interceptor secondInterceptor, Interceptor thirdInterceptor,
      Interceptor fourthInterceptor) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBasicHttpClient(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Resolves firstInterceptor through fourthInterceptor in that order, once per call, then hands
    // all four to the static method.
    return provideBasicHttpClient(firstInterceptor.get(), secondInterceptor.get(), thirdInterceptor.get(), fourthInterceptor.get());
  }
}
