/*
 * Supplies GetInboxInfoUseCase by taking a CoroutineDispatcher, an InboxRepositoryImpl and a
 * DriverRemoteDataSource from providers at get() time. It passes them to UseCaseModule, whose
 * result is checked for null.
 */
package app.di2;

import app.driver.repository.DriverRemoteDataSource;
import app.driver.repository.InboxRepositoryImpl;
import app.inbox.GetInboxInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetInboxInfoUseCaseFactory implements Factory<GetInboxInfoUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the InboxRepositoryImpl given to the module as its second argument.
     */
    private final Provider<InboxRepositoryImpl> inboxProvider;

    /**
     * Provides the DriverRemoteDataSource given to the module as its third argument.
     */
    private final Provider<DriverRemoteDataSource> userProvider;

    public GetInboxInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<InboxRepositoryImpl> inboxProvider,
            Provider<DriverRemoteDataSource> userProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.inboxProvider = inboxProvider;
        this.userProvider = userProvider;
    }

    public static GetInboxInfoUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<InboxRepositoryImpl> inboxProvider,
            Provider<DriverRemoteDataSource> userProvider) {
        return new GetInboxInfoUseCaseFactory(dispatcherProvider, inboxProvider, userProvider);
    }

    public static GetInboxInfoUseCase providesGetInboxInfoUseCase(CoroutineDispatcher dispatcher,
            InboxRepositoryImpl inbox, DriverRemoteDataSource user) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetInboxInfoUseCase(dispatcher, inbox, user));
    }

    @Override
    public GetInboxInfoUseCase get() {
        // All three providers are read on each call, in the order listed.
        return providesGetInboxInfoUseCase(dispatcherProvider.get(), inboxProvider.get(), userProvider.get());
    }
}
