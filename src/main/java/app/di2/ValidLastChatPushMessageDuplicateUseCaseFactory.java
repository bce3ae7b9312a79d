/*
 * Supplies a ValidLastChatPushMessageDuplicateUseCase through UseCaseModule from a dispatcher and
 * a DriverRepository. Unlike the factories that take DriverRepositoryImpl, it depends on the
 * DriverRepository type from the domain package, so it receives whatever the graph binds to that
 * type. get() resolves both providers per call, and the static method null-checks the module
 * result.
 */
package app.di2;

import app.push.usecase.ValidLastChatPushMessageDuplicateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ValidLastChatPushMessageDuplicateUseCaseFactory implements Factory<ValidLastChatPushMessageDuplicateUseCase> {
    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Typed DriverRepository rather than DriverRepositoryImpl, and it is the second module
     * argument.
     */
    private final Provider<DriverRepository> driverRepository;

    public ValidLastChatPushMessageDuplicateUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<DriverRepository> driverRepositoryProvider) {
        this.dispatcher = dispatcherProvider;
        this.driverRepository = driverRepositoryProvider;
    }

    public static ValidLastChatPushMessageDuplicateUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<DriverRepository> driverRepositoryProvider) {
        return new ValidLastChatPushMessageDuplicateUseCaseFactory(dispatcherProvider, driverRepositoryProvider);
    }

    public static ValidLastChatPushMessageDuplicateUseCase providesValidLastChatPushMessageDuplicateUseCase(CoroutineDispatcher dispatcher, DriverRepository driverRepository) {
        // Throws NullPointerException if the module returns null, so get() only ever yields a use
        // case or throws.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesValidLastChatPushMessageDuplicateUseCase(dispatcher, driverRepository));
    }

    @Override
    public ValidLastChatPushMessageDuplicateUseCase get() {
        // Each call resolves both providers again and reaches the module anew.
        return providesValidLastChatPushMessageDuplicateUseCase(dispatcher.get(), driverRepository.get());
    }
}
