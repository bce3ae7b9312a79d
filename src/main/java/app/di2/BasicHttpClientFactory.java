package app.di2;

import http.HttpClient;
import http.HttpInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Four HttpInterceptor providers of the same type, so only their position tells them apart. A
 * wrong order still compiles.
 */
public final class BasicHttpClientFactory implements Factory<HttpClient> {
  private final Provider<HttpInterceptor> firstInterceptor;

  private final Provider<HttpInterceptor> secondInterceptor;

  private final Provider<HttpInterceptor> thirdInterceptor;

  private final Provider<HttpInterceptor> fourthInterceptor;

  public BasicHttpClientFactory(Provider<HttpInterceptor> firstInterceptor,
      Provider<HttpInterceptor> secondInterceptor, Provider<HttpInterceptor> thirdInterceptor,
      Provider<HttpInterceptor> fourthInterceptor) {
    this.firstInterceptor = firstInterceptor;
    this.secondInterceptor = secondInterceptor;
    this.thirdInterceptor = thirdInterceptor;
    this.fourthInterceptor = fourthInterceptor;
  }

  public static BasicHttpClientFactory create(Provider<HttpInterceptor> firstInterceptor,
      Provider<HttpInterceptor> secondInterceptor, Provider<HttpInterceptor> thirdInterceptor,
      Provider<HttpInterceptor> fourthInterceptor) {
    return new BasicHttpClientFactory(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor);
  }

  /**
   * Order matters: firstInterceptor through fourthInterceptor go to provideBasicHttpClient in
   * exactly this sequence. A null client from HttpClientModule throws NullPointerException.
   */
  public static HttpClient provideBasicHttpClient(HttpInterceptor firstInterceptor,
      HttpInterceptor secondInterceptor, HttpInterceptor thirdInterceptor,
      HttpInterceptor fourthInterceptor) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideBasicHttpClient(firstInterceptor, secondInterceptor, thirdInterceptor, fourthInterceptor));
  }

  /**
   * Arguments evaluate left to right, so the interceptors resolve first to fourth. A throw stops
   * the rest from resolving.
   */
  @Override
  public HttpClient get() {
    return provideBasicHttpClient(firstInterceptor.get(), secondInterceptor.get(), thirdInterceptor.get(), fourthInterceptor.get());
  }
}
