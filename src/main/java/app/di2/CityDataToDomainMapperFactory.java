/*
 * Supplies a CityCodeMapper from RepositoryModule.provideCityDataToDomainMapper, which takes no
 * inputs, so every create() call reuses one factory instance that has no fields.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.CityCodeMapper;

public final class CityDataToDomainMapperFactory implements Factory<CityCodeMapper> {
  public static CityDataToDomainMapperFactory create() {
    return SingletonHolder.instance();
  }

  public static CityCodeMapper provideCityDataToDomainMapper() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCityDataToDomainMapper());
  }

  @Override
  public CityCodeMapper get() {
    // The factory is shared, but the module is still called on each get(), so sharing the factory
    // does not mean the mapper is shared.
    return provideCityDataToDomainMapper();
  }

  // Holds the single shared factory, created on first use.
  private static final class SingletonHolder {
    private static final CityDataToDomainMapperFactory INSTANCE = new CityDataToDomainMapperFactory();

    static CityDataToDomainMapperFactory instance() {
      return INSTANCE;
    }
  }
}
