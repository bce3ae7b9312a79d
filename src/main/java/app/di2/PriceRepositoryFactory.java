/*
 * Turns a PriceFormatService into a PriceDataSource through DatabaseModule's companion. get()
 * resolves the service on each call, and the static method rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import price.PriceDataSource;
import ride.api.PriceFormatService;

public final class PriceRepositoryFactory implements Factory<PriceDataSource> {
  /**
   * Supplies the PriceFormatService passed to the module.
   */
  private final javax.inject.Provider<PriceFormatService> dataSourceProvider;

  public PriceRepositoryFactory(javax.inject.Provider<PriceFormatService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PriceDataSource get() {
    return providePriceRepository(dataSourceProvider.get());
  }

  public static PriceRepositoryFactory create(
      javax.inject.Provider<PriceFormatService> dataSourceProvider) {
    // Returns a new factory per call.
    return new PriceRepositoryFactory(dataSourceProvider);
  }

  public static PriceDataSource providePriceRepository(PriceFormatService dataSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.Companion.providePriceRepository(dataSource));
  }
}
