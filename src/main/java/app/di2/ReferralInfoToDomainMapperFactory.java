/*
 * Supplies ReferralInfoMapper from RepositoryModule. Because it has no inputs, create() always
 * returns the same factory from the holder.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.ReferralInfoMapper;

public final class ReferralInfoToDomainMapperFactory implements Factory<ReferralInfoMapper> {
  @Override
  public ReferralInfoMapper get() {
    return providesReferralInfoToDomainMapper();
  }

  public static ReferralInfoToDomainMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReferralInfoMapper providesReferralInfoToDomainMapper() {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesReferralInfoToDomainMapper());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which the JVM does only once and under its
     * class-initialization lock.
     */
    private static final ReferralInfoToDomainMapperFactory INSTANCE = new ReferralInfoToDomainMapperFactory();
  }
}
