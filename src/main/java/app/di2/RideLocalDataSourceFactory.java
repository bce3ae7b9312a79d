/*
 * Produces the app.driver.repository RideService from the injected database through
 * DatabaseModule's companion. get() resolves the database on every call.
 */
package app.di2;

import app.driver.repository.RideService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.driver.data.TadaDatabase;

public final class RideLocalDataSourceFactory implements Factory<RideService> {
  /**
   * Supplies the database that the data source is built on.
   */
  private final javax.inject.Provider<TadaDatabase> databaseProvider;

  public RideLocalDataSourceFactory(javax.inject.Provider<TadaDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RideService get() {
    return provideRideLocalDataSource(databaseProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static RideLocalDataSourceFactory create(javax.inject.Provider<TadaDatabase> databaseProvider) {
    return new RideLocalDataSourceFactory(databaseProvider);
  }

  public static RideService provideRideLocalDataSource(TadaDatabase database) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.Companion.provideRideLocalDataSource(database));
  }
}
