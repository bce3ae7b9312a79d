/*
 * Builds a ReferralCodeInfoUseCase for Dagger from a CoroutineDispatcher and a
 * DriverRepositoryImpl, each read from its provider. get() reads both and passes them to the
 * static provide method, which forwards them to UseCaseModule. Nothing is cached, so every get()
 * calls the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driver.repository.DriverRepositoryImpl;
import driver.referral.ReferralCodeInfoUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetReferralCodeInfoUseCaseFactory implements Factory<ReferralCodeInfoUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Supplies the DriverRepositoryImpl passed second to the module.
     */
    private final Provider<DriverRepositoryImpl> referralRepositoryProvider;

    public GetReferralCodeInfoUseCaseFactory(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        this.dispatcherProvider = provider;
        this.referralRepositoryProvider = provider2;
    }

    public static GetReferralCodeInfoUseCaseFactory create(
            Provider<CoroutineDispatcher> provider,
            Provider<DriverRepositoryImpl> provider2) {
        return new GetReferralCodeInfoUseCaseFactory(provider, provider2);
    }

    /**
     * A null from the module throws NullPointerException here instead of reaching the injection
     * site.
     */
    public static ReferralCodeInfoUseCase provideGetReferralCodeInfoUseCase(
            CoroutineDispatcher coroutineDispatcher,
            DriverRepositoryImpl driverRepositoryImpl) {
        return Preconditions
                .checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReferralCodeInfoUseCase(
                        coroutineDispatcher,
                        driverRepositoryImpl));
    }

    @Override
    public ReferralCodeInfoUseCase get() {
        return provideGetReferralCodeInfoUseCase(this.dispatcherProvider.get(),
                this.referralRepositoryProvider.get());
    }
}
