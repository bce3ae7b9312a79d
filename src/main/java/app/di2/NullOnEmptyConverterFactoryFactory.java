/*
 * This factory takes no inputs. create() returns the single InstanceHolder instance, which the JVM
 * initialises on first access. get() forwards to HttpClientModule.INSTANCE and throws
 * NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NullOnEmptyConverterFactoryFactory implements Factory<retrofit2.Converter.Factory> {
  @Override
  public retrofit2.Converter.Factory get() {
    return provideNullOnEmptyConverterFactory();
  }

  public static NullOnEmptyConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static retrofit2.Converter.Factory provideNullOnEmptyConverterFactory() {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideNullOnEmptyConverterFactory());
  }

  private static final class InstanceHolder {
    private static final NullOnEmptyConverterFactoryFactory INSTANCE = new NullOnEmptyConverterFactoryFactory();
  }
}
