/*
 * Builds a GetReferralInfoUseCase for Dagger from a CoroutineDispatcher and a
 * ReferralNoticeSource. get() reads both providers, dispatcher first, and passes them to the
 * static provide method, which forwards to UseCaseModule.provideGetReferralNoticeInfoUseCase. The
 * factory stores only the providers, so each get() calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.referral2.ReferralNoticeSource;
import kotlinx.coroutines.CoroutineDispatcher;
import referral.usecase.GetReferralInfoUseCase;

public final class GetReferralNoticeInfoUseCaseFactory implements Factory<GetReferralInfoUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the ReferralNoticeSource passed second to the module.
     */
    private final Provider<ReferralNoticeSource> referralNoticeRepositoryProvider;

    public GetReferralNoticeInfoUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<ReferralNoticeSource> provider2) {
        this.dispatcherProvider = provider;
        this.referralNoticeRepositoryProvider = provider2;
    }

    public static GetReferralNoticeInfoUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<ReferralNoticeSource> provider2) {
        return new GetReferralNoticeInfoUseCaseFactory(provider, provider2);
    }

    /**
     * Returns the type GetReferralInfoUseCase, which is what injection sites ask for. A null from
     * the module throws NullPointerException.
     */
    public static GetReferralInfoUseCase provideGetReferralNoticeInfoUseCase(
            CoroutineDispatcher coroutineDispatcher,
            ReferralNoticeSource referralNoticeRepository) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReferralNoticeInfoUseCase(
                        coroutineDispatcher,
                        referralNoticeRepository));
    }

    @Override
    public GetReferralInfoUseCase get() {
        return provideGetReferralNoticeInfoUseCase(this.dispatcherProvider.get(),
                this.referralNoticeRepositoryProvider.get());
    }
}
