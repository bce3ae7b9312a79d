/*
 * Has no dependencies, so create() hands out one shared instance kept in InstanceHolder and built
 * lazily on first use. Each get() still asks HttpClientModule.INSTANCE for the interceptor and
 * null-checks the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkLoggingInterceptorFactory implements Factory<okhttp3.Interceptor> {
  @Override
  public okhttp3.Interceptor get() {
    return provideNetworkLoggingInterceptor();
  }

  public static NetworkLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static okhttp3.Interceptor provideNetworkLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideNetworkLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkLoggingInterceptorFactory INSTANCE = new NetworkLoggingInterceptorFactory();
  }
}
