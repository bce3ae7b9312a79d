/*
 * Supplies a no-argument OkHttp Interceptor from HttpClientModule through a single shared factory
 * instance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class BasicInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return providesBasicInterceptor();
  }

  public static BasicInterceptorFactory create() {
    // Returns the lazily created shared instance instead of a new object.
    return BasicInterceptorFactory.SingletonHolder.INSTANCE;
  }

  public static Interceptor providesBasicInterceptor() {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.providesBasicInterceptor());
  }

  private static final class SingletonHolder {
    private static final BasicInterceptorFactory INSTANCE = new BasicInterceptorFactory();
  }
}
