/*
 * Resolves a DriverApi2, a ReferralInfoMapper and a DriverRepositoryImpl on each get() and hands
 * them in that order to the static provideReferralRepository. That method returns
 * RepositoryModule's result after a null check that throws NullPointerException. The factory keeps
 * only the three providers and adds no caching or state of its own.
 */
package app.di2;

import app.driver.api.DriverApi2;
import app.driver.repository.DriverRepositoryImpl;
import app.mapper.ReferralInfoMapper;
import app.referral2.ReferralNoticeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReferralNoticeSource through RepositoryModule.INSTANCE. referralSource holds a
 * ReferralInfoMapper provider and policyStore a DriverRepositoryImpl provider.
 */
public final class ReferralRepositoryFactory implements Factory<ReferralNoticeSource> {
  /**
   * referralApi provides DriverApi2, not the DriverApi type that DriverApiFactory supplies.
   */
  private final Provider<DriverApi2> referralApi;

  private final Provider<ReferralInfoMapper> referralSource;

  private final Provider<DriverRepositoryImpl> policyStore;

  public ReferralRepositoryFactory(Provider<DriverApi2> referralApi,
                                   Provider<ReferralInfoMapper> referralSource,
                                   Provider<DriverRepositoryImpl> policyStore) {
    this.referralApi = referralApi;
    this.referralSource = referralSource;
    this.policyStore = policyStore;
  }

  @Override
  public ReferralNoticeSource get() {
    // Arguments are evaluated left to right, so the API provider is asked before the mapper and
    // the driver repository.
    return provideReferralRepository(referralApi.get(), referralSource.get(), policyStore.get());
  }

  public static ReferralRepositoryFactory create(Provider<DriverApi2> referralApi,
      Provider<ReferralInfoMapper> referralSource,
      Provider<DriverRepositoryImpl> policyStore) {
    return new ReferralRepositoryFactory(referralApi, referralSource, policyStore);
  }

  public static ReferralNoticeSource provideReferralRepository(DriverApi2 referralApi,
      ReferralInfoMapper referralSource, DriverRepositoryImpl policyStore) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideReferralRepository(referralApi, referralSource, policyStore));
  }
}
