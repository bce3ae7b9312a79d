/*
 * Builds the referral web view URL use case from a dispatcher, a LocationRepository and a
 * ReferralNoticeSource. Each get() resolves those three providers in order and hands them to
 * UseCaseModule.providesGetReferralBodyInfoUseCase. The result is returned only if it is not null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;
import app.referral2.ReferralNoticeSource;
import referral.usecase.GetReferralWebViewUrlUseCase;

public final class GetReferralBodyInfoUseCaseFactory implements Factory<GetReferralWebViewUrlUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * The repository field supplies a LocationRepository, passed as the module method's second
   * argument.
   */
  private final Provider<LocationRepository> repository;

  /**
   * The mapper field supplies a ReferralNoticeSource, passed as the third argument.
   */
  private final Provider<ReferralNoticeSource> mapper;

  public GetReferralBodyInfoUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<LocationRepository> repository, Provider<ReferralNoticeSource> mapper) {
    this.scope = scope;
    this.repository = repository;
    this.mapper = mapper;
  }

  public static GetReferralBodyInfoUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<LocationRepository> repository, Provider<ReferralNoticeSource> mapper) {
    return new GetReferralBodyInfoUseCaseFactory(scope, repository, mapper);
  }

  public static GetReferralWebViewUrlUseCase providesGetReferralBodyInfoUseCase(
      CoroutineDispatcher scope, LocationRepository repository, ReferralNoticeSource mapper) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetReferralBodyInfoUseCase(scope, repository, mapper));
  }

  @Override
  public GetReferralWebViewUrlUseCase get() {
    // Arguments keep the order dispatcher, repository, source that the provide method declares.
    return providesGetReferralBodyInfoUseCase(scope.get(), repository.get(), mapper.get());
  }
}
