package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies, so create() always returns the single holder instance.
 */
public final class NetworkLoggingInterceptorFactory implements Factory<Ig.w_2> {
  @Override
  public Ig.w_2 get() {
    return provideNetworkLoggingInterceptor();
  }

  public static NetworkLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Ig.w_2 provideNetworkLoggingInterceptor() {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideNetworkLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkLoggingInterceptorFactory INSTANCE = new NetworkLoggingInterceptorFactory();
  }
}
