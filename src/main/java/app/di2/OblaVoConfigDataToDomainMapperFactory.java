/*
 * Supplies OblaVoConfigMapper from RepositoryModule without any dependencies, so the factory is
 * stateless and create() hands out one shared instance.
 */
package app.di2;

import app.mapper.OblaVoConfigMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OblaVoConfigDataToDomainMapperFactory implements Factory<OblaVoConfigMapper> {
  @Override
  public OblaVoConfigMapper get() {
    return provideOblaVoConfigDataToDomainMapper();
  }

  public static OblaVoConfigDataToDomainMapperFactory create() {
    // The nested holder class loads only on this first call, and the JVM initializes it once, so
    // every caller gets the same factory.
    return SingletonHolder.getInstance();
  }

  public static OblaVoConfigMapper provideOblaVoConfigDataToDomainMapper() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOblaVoConfigDataToDomainMapper());
  }

  private static final class SingletonHolder {
    private static final OblaVoConfigDataToDomainMapperFactory INSTANCE = new OblaVoConfigDataToDomainMapperFactory();

    static OblaVoConfigDataToDomainMapperFactory getInstance() {
      return INSTANCE;
    }
  }
}
