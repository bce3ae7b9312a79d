package app.di2;

import app.driver.repository.DriverRemoteDataSource;
import app.driver.repository.InboxRepositoryImpl;
import app.inbox.GetInboxInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Supplies GetInboxInfoUseCase through UseCaseModule from an InboxRepositoryImpl and a
 * DriverRemoteDataSource. Nothing is cached here, so every get() reaches the module.
 */
public final class GetInboxInfoUseCaseFactory implements Factory<GetInboxInfoUseCase> {
    private final Provider<L_2> dispatcherProvider;

    private final Provider<InboxRepositoryImpl> inboxProvider;

    private final Provider<DriverRemoteDataSource> userProvider;

    /**
     * The three providers are stored without checks. A null provider fails only at get().
     */
    public GetInboxInfoUseCaseFactory(Provider<L_2> dispatcherProvider,
            Provider<InboxRepositoryImpl> inboxProvider,
            Provider<DriverRemoteDataSource> userProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.inboxProvider = inboxProvider;
        this.userProvider = userProvider;
    }

    public static GetInboxInfoUseCaseFactory create(
            Provider<L_2> dispatcherProvider,
            Provider<InboxRepositoryImpl> inboxProvider,
            Provider<DriverRemoteDataSource> userProvider) {
        return new GetInboxInfoUseCaseFactory(dispatcherProvider, inboxProvider, userProvider);
    }

    public static GetInboxInfoUseCase providesGetInboxInfoUseCase(L_2 dispatcher,
            InboxRepositoryImpl inbox, DriverRemoteDataSource user) {
        // A null module result throws NullPointerException here instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetInboxInfoUseCase(dispatcher, inbox, user));
    }

    @Override
    public GetInboxInfoUseCase get() {
        // Each call resolves all three providers again, in argument order.
        return providesGetInboxInfoUseCase(dispatcherProvider.get(), inboxProvider.get(), userProvider.get());
    }
}
