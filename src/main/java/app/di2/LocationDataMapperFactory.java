/*
 * Supplies a LocationMapper from RepositoryModule.provideLocationDataToDomainMapper. The factory
 * needs no dependencies, so create always returns one shared instance.
 */
package app.di2;

import app.mapper.LocationMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationDataMapperFactory implements Factory<LocationMapper> {
  @Override
  public LocationMapper get() {
    return provideLocationDataToDomainMapper();
  }

  public static LocationDataMapperFactory create() {
    // Returns the same factory object on every call.
    return InstanceHolder.INSTANCE;
  }

  public static LocationMapper provideLocationDataToDomainMapper() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLocationDataToDomainMapper());
  }

  /**
   * The JVM loads this holder class only when INSTANCE is first read, which creates the instance
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final LocationDataMapperFactory INSTANCE = new LocationDataMapperFactory();
  }
}
