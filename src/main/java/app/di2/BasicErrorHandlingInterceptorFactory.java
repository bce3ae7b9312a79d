/*
 * Supplies an OkHttp Interceptor from HttpClientModule that needs no dependencies.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class BasicErrorHandlingInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return providesBasicErrorHandlingInterceptor();
  }

  public static BasicErrorHandlingInterceptorFactory create() {
    // Every call returns the same instance, because the factory has no state.
    return BasicErrorHandlingInterceptorFactory.SingletonHolder.INSTANCE;
  }

  public static Interceptor providesBasicErrorHandlingInterceptor() {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.providesBasicErrorHandlingInterceptor());
  }

  /**
   * The JVM initializes this holder on first access, which creates the single instance lazily and
   * only once.
   */
  private static final class SingletonHolder {
    private static final BasicErrorHandlingInterceptorFactory INSTANCE = new BasicErrorHandlingInterceptorFactory();
  }
}
