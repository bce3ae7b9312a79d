package app.di2;

import app.driver.repository.RideService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.driver.data.TadaDatabase;

/**
 * Produces app.driver.repository.RideService, a different type from ride.api2.RideService.
 */
public final class RideLocalDataSourceFactory implements Factory<RideService> {
  private final Le.a_2<TadaDatabase> databaseProvider;

  public RideLocalDataSourceFactory(Le.a_2<TadaDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RideService get() {
    // Resolves the database provider again on every call.
    return provideRideLocalDataSource(databaseProvider.get());
  }

  public static RideLocalDataSourceFactory create(Le.a_2<TadaDatabase> databaseProvider) {
    return new RideLocalDataSourceFactory(databaseProvider);
  }

  /**
   * A null result from DatabaseModule throws NullPointerException.
   */
  public static RideService provideRideLocalDataSource(TadaDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.Companion.provideRideLocalDataSource(database));
  }
}
