package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() hands out one holder instance. get() still asks HttpClientModule.INSTANCE
 * each time.
 */
public final class NullOnEmptyConverterFactoryFactory implements Factory<mh.k_2.a_2> {
  @Override
  public mh.k_2.a_2 get() {
    return provideNullOnEmptyConverterFactory();
  }

  public static NullOnEmptyConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static mh.k_2.a_2 provideNullOnEmptyConverterFactory() {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideNullOnEmptyConverterFactory());
  }

  private static final class InstanceHolder {
    private static final NullOnEmptyConverterFactoryFactory INSTANCE = new NullOnEmptyConverterFactoryFactory();
  }
}
