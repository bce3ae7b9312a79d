/*
 * Supplies a GetBannerUseCase built by UseCaseModule from a dispatcher, a DriverRepositoryImpl and
 * an InboxRepositoryImpl. get() resolves the three providers on every call and forwards them
 * through providesGetBannerUseCase, which rejects a null module result.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.InboxRepositoryImpl;
import app.inbox.GetBannerUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetBannerUseCaseFactory implements Factory<GetBannerUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;
    /**
     * Held under the name bannerRepository although its type is InboxRepositoryImpl, and the
     * module method receives it as its third argument.
     */
    private final Provider<InboxRepositoryImpl> bannerRepository;

    public GetBannerUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<InboxRepositoryImpl> bannerRepositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
        this.bannerRepository = bannerRepositoryProvider;
    }

    public static GetBannerUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<InboxRepositoryImpl> bannerRepositoryProvider) {
        return new GetBannerUseCaseFactory(dispatcherProvider, repositoryProvider, bannerRepositoryProvider);
    }

    public static GetBannerUseCase providesGetBannerUseCase(
            CoroutineDispatcher dispatcher, DriverRepositoryImpl repository, InboxRepositoryImpl bannerRepository) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetBannerUseCase(dispatcher, repository, bannerRepository));
    }

    @Override
    public GetBannerUseCase get() {
        // Argument order must match the static method: dispatcher, driver repository, then inbox
        // repository. The two repository types differ, so a swap would not compile.
        return providesGetBannerUseCase(dispatcher.get(), repository.get(), bannerRepository.get());
    }
}
