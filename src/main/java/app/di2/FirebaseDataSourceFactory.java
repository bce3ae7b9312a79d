/*
 * Supplies the RegionalDatabaseProvider from DatabaseModule's companion. It takes no inputs, so
 * one shared factory instance serves every request.
 */
package app.di2;

import app.driver.repository.RegionalDatabaseProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDataSourceFactory implements Factory<RegionalDatabaseProvider> {
  @Override
  public RegionalDatabaseProvider get() {
    return provideFirebaseDataSource();
  }

  /**
   * Every call returns the same factory, held by InstanceHolder.
   */
  public static FirebaseDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegionalDatabaseProvider provideFirebaseDataSource() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.Companion.provideFirebaseDataSource());
  }

  /**
   * The JVM initializes this holder once, on first use, so the instance is created lazily.
   */
  private static final class InstanceHolder {
    private static final FirebaseDataSourceFactory INSTANCE = new FirebaseDataSourceFactory();
  }
}
