/*
 * get() resolves a DriverRepositoryImpl, a LocationClient and three mappers in that order:
 * location, region config, then city code. It passes them to providePolicyLocationRepository,
 * whose result must be non-null or checkNotNullFromProvides throws NullPointerException. The
 * static method also serves callers that already hold the five instances. Unlike the use-case
 * factories in this package, it takes no CoroutineDispatcher.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.mapper.CityCodeMapper;
import app.mapper.LocationMapper;
import app.mapper.RegionConfigMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location3.LocationClient;
import location.LocationRepository;

/**
 * Supplies LocationRepository by handing five dependencies to RepositoryModule.INSTANCE. Nothing is
 * built or cached by this class itself.
 */
public final class PolicyLocationRepositoryFactory implements Factory<LocationRepository> {
  private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

  private final Provider<LocationClient> locationClientProvider;

  private final Provider<LocationMapper> locationMapperProvider;

  private final Provider<RegionConfigMapper> regionConfigMapperProvider;

  private final Provider<CityCodeMapper> cityCodeMapperProvider;

  /**
   * The constructor accepts any provider, including null; a null provider fails with
   * NullPointerException only when get() calls it.
   */
  public PolicyLocationRepositoryFactory(Provider<DriverRepositoryImpl> driverRepositoryProvider,
                                         Provider<LocationClient> locationClientProvider,
                                         Provider<LocationMapper> locationMapperProvider,
                                         Provider<RegionConfigMapper> regionConfigMapperProvider,
                                         Provider<CityCodeMapper> cityCodeMapperProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.locationClientProvider = locationClientProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.regionConfigMapperProvider = regionConfigMapperProvider;
    this.cityCodeMapperProvider = cityCodeMapperProvider;
  }

  @Override
  public LocationRepository get() {
    // Five provider calls run left to right on every get(). If the third one, the location mapper,
    // throws, the region config and city code providers are never asked.
    return providePolicyLocationRepository(driverRepositoryProvider.get(), locationClientProvider.get(), locationMapperProvider.get(), regionConfigMapperProvider.get(), cityCodeMapperProvider.get());
  }

  public static PolicyLocationRepositoryFactory create(
      Provider<DriverRepositoryImpl> driverRepositoryProvider,
      Provider<LocationClient> locationClientProvider, Provider<LocationMapper> locationMapperProvider,
      Provider<RegionConfigMapper> regionConfigMapperProvider,
      Provider<CityCodeMapper> cityCodeMapperProvider) {
    return new PolicyLocationRepositoryFactory(driverRepositoryProvider, locationClientProvider, locationMapperProvider, regionConfigMapperProvider, cityCodeMapperProvider);
  }

  /**
   * The parameters drop the Provider suffix that the fields use. The three mapper types differ, so
   * swapping two of them is a compile error rather than a silent mix-up.
   */
  public static LocationRepository providePolicyLocationRepository(
      DriverRepositoryImpl driverRepository, LocationClient locationClient,
      LocationMapper locationMapper, RegionConfigMapper regionConfigMapper,
      CityCodeMapper cityCodeMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePolicyLocationRepository(driverRepository, locationClient, locationMapper, regionConfigMapper, cityCodeMapper));
  }
}
