/*
 * Supplies OblaVoPersonalInfoMapper from RepositoryModule without any inputs, so a single
 * stateless factory instance is shared through the nested holder.
 */
package app.di2;

import app.mapper.OblaVoPersonalInfoMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OblaVoPersonalDataToDomainMapperFactory implements Factory<OblaVoPersonalInfoMapper> {
  @Override
  public OblaVoPersonalInfoMapper get() {
    return provideOblaVoPersonalDataToDomainMapper();
  }

  public static OblaVoPersonalDataToDomainMapperFactory create() {
    // Returns the same instance on every call, because the JVM initializes the holder lazily and
    // only once.
    return SingletonHolder.getInstance();
  }

  public static OblaVoPersonalInfoMapper provideOblaVoPersonalDataToDomainMapper() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOblaVoPersonalDataToDomainMapper());
  }

  private static final class SingletonHolder {
    private static final OblaVoPersonalDataToDomainMapperFactory INSTANCE = new OblaVoPersonalDataToDomainMapperFactory();

    static OblaVoPersonalDataToDomainMapperFactory getInstance() {
      return INSTANCE;
    }
  }
}
