/*
 * Builds an OkHttpClient by resolving four Interceptor providers and passing the results, in slot
 * order, to HttpClientModule.provideBasicErrorHandlingHttpClient. Each get() goes back to the
 * module. The static provide method makes the same call for callers that already hold the four
 * interceptors.
 */
package app.di2;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * All four slots share the type Interceptor, so the compiler cannot catch a swapped pair.
 * Which interceptor sits in which slot depends only on how the graph fills first to fourth.
 */
public final class BasicErrorHandlingHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> firstInterceptor;

  private final Provider<Interceptor> secondInterceptor;

  private final Provider<Interceptor> thirdInterceptor;

  private final Provider<Interceptor> fourthInterceptor;

  /**
   * Keeps the four providers without calling them, so no interceptor is created until get() runs.
   */
  public BasicErrorHandlingHttpClientFactory(Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor, Provider<Interceptor> thirdInterceptor,
      Provider<Interceptor> fourthInterceptor) {
    this.firstInterceptor = firstInterceptor;
    this.secondInterceptor = secondInterceptor;
    this.thirdInterceptor = thirdInterceptor;
    this.fourthInterceptor = fourthInterceptor;
  }

  public static BasicErrorHandlingHttpClientFactory create(
      Provider<Interceptor> firstInterceptor, Provider<Interceptor> secondInterceptor,
      Provider<Interceptor> thirdInterceptor, Provider<Interceptor> fourthInterceptor) {
    return new BasicErrorHandlingHttpClientFactory(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor);
  }

  public static OkHttpClient provideBasicErrorHandlingHttpClient(Interceptor firstInterceptor,
      Interceptor secondInterceptor, Interceptor thirdInterceptor,
      Interceptor fourthInterceptor) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException
    // here, rather than later where the client is used.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBasicErrorHandlingHttpClient(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Arguments evaluate left to right, so firstInterceptor is resolved before the others. If,
    // say, the third provider throws, the fourth is never asked.
    return provideBasicErrorHandlingHttpClient(firstInterceptor.get(), secondInterceptor.get(), thirdInterceptor.get(), fourthInterceptor.get());
  }
}
