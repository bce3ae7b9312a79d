package app.di2;

import http.HttpClient;
import http.HttpInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * All four slots share the type HttpInterceptor, so the compiler cannot catch a swapped pair.
 * Which interceptor sits in which slot depends only on how the graph fills first to fourth.
 */
public final class BasicErrorHandlingHttpClientFactory implements Factory<HttpClient> {
  private final Provider<HttpInterceptor> firstInterceptor;

  private final Provider<HttpInterceptor> secondInterceptor;

  private final Provider<HttpInterceptor> thirdInterceptor;

  private final Provider<HttpInterceptor> fourthInterceptor;

  public BasicErrorHandlingHttpClientFactory(Provider<HttpInterceptor> firstInterceptor,
      Provider<HttpInterceptor> secondInterceptor, Provider<HttpInterceptor> thirdInterceptor,
      Provider<HttpInterceptor> fourthInterceptor) {
    this.firstInterceptor = firstInterceptor;
    this.secondInterceptor = secondInterceptor;
    this.thirdInterceptor = thirdInterceptor;
    this.fourthInterceptor = fourthInterceptor;
  }

  public static BasicErrorHandlingHttpClientFactory create(
      Provider<HttpInterceptor> firstInterceptor, Provider<HttpInterceptor> secondInterceptor,
      Provider<HttpInterceptor> thirdInterceptor, Provider<HttpInterceptor> fourthInterceptor) {
    return new BasicErrorHandlingHttpClientFactory(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor);
  }

  /**
   * Passes the interceptors to HttpClientModule in the same first-to-fourth order. Reordering here
   * silently changes the slot each one fills. A null client throws NullPointerException.
   */
  public static HttpClient provideBasicErrorHandlingHttpClient(HttpInterceptor firstInterceptor,
      HttpInterceptor secondInterceptor, HttpInterceptor thirdInterceptor,
      HttpInterceptor fourthInterceptor) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBasicErrorHandlingHttpClient(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor));
  }

  @Override
  public HttpClient get() {
    return provideBasicErrorHandlingHttpClient(firstInterceptor.get(), secondInterceptor.get(), thirdInterceptor.get(), fourthInterceptor.get());
  }
}
