/*
 * Builds an EtaMessageRepository from a dispatcher and two ETA message use cases by calling
 * EtaMessageCacheModule rather than UseCaseModule. get() resolves all three providers in
 * declaration order, and the static method rejects a null module result.
 */
package app.di2;

import app.delivery.AddEtaMessageForRideUseCase;
import app.delivery.IsEtaMessageChosenUseCase;
import app.dispatch.EtaMessageRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class EtaMessageCacheDelegateFactory implements Factory<EtaMessageRepository> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the IsEtaMessageChosenUseCase passed as the module's second argument.
     */
    private final Provider<IsEtaMessageChosenUseCase> cacheProvider;

    /**
     * Yields the AddEtaMessageForRideUseCase passed as the module's third argument.
     */
    private final Provider<AddEtaMessageForRideUseCase> cacheDelegateProvider;

    public EtaMessageCacheDelegateFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<IsEtaMessageChosenUseCase> cacheProvider,
            Provider<AddEtaMessageForRideUseCase> cacheDelegateProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
        this.cacheDelegateProvider = cacheDelegateProvider;
    }

    public static EtaMessageCacheDelegateFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<IsEtaMessageChosenUseCase> cacheProvider,
            Provider<AddEtaMessageForRideUseCase> cacheDelegateProvider) {
        return new EtaMessageCacheDelegateFactory(dispatcherProvider, cacheProvider, cacheDelegateProvider);
    }

    public static EtaMessageRepository provideEtaMessageCacheDelegate(CoroutineDispatcher dispatcher,
            IsEtaMessageChosenUseCase cache, AddEtaMessageForRideUseCase cacheDelegate) {
        // Parameter order must match the module's: dispatcher, then the chosen-check use case,
        // then the add use case. checkNotNullFromProvides throws NullPointerException on a null
        // result.
        return Preconditions.checkNotNullFromProvides(EtaMessageCacheModule.INSTANCE.provideEtaMessageCacheDelegate(dispatcher, cache, cacheDelegate));
    }

    @Override
    public EtaMessageRepository get() {
        // Providers are read on each call, left to right.
        return provideEtaMessageCacheDelegate(dispatcherProvider.get(), cacheProvider.get(), cacheDelegateProvider.get());
    }
}
