/*
 * Supplies a ReceivingPresentationMapper through
 * RepositoryModule.provideMaintenanceDomainToPresentationMapper. With no dependencies, one shared
 * factory instance is enough, and create hands out only that instance.
 */
package app.di2;

import app.mapper.ReceivingPresentationMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaintenanceDomainMapperFactory implements Factory<ReceivingPresentationMapper> {
  @Override
  public ReceivingPresentationMapper get() {
    return provideMaintenanceDomainToPresentationMapper();
  }

  public static MaintenanceDomainMapperFactory create() {
    // Repeated calls return the identical factory object.
    return InstanceHolder.INSTANCE;
  }

  public static ReceivingPresentationMapper provideMaintenanceDomainToPresentationMapper() {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMaintenanceDomainToPresentationMapper());
  }

  /**
   * The JVM initializes this holder class lazily on first access, which creates INSTANCE exactly
   * once.
   */
  private static final class InstanceHolder {
    private static final MaintenanceDomainMapperFactory INSTANCE = new MaintenanceDomainMapperFactory();
  }
}
